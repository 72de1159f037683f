/*
 * Connects the contact fragment's fields to views in its inflated layout and wires two buttons to
 * its handlers: the floating done button calls onDone and the select-contact button calls
 * onSelectContact. bind must run after the layout exists, because each lookup is required and
 * fails with the given description when the id is absent. unbind clears the seven view fields.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanobex.anywhere.R;

public class NewIntentContactFragment$$ViewBinder<T extends NewIntentContactFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.subtitle, "field 'mSubtitleText'");
        target.mSubtitleText = finder.castView(view, R.id.subtitle, "field 'mSubtitleText'");
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.text_contactName, "field 'mNameTextView'");
        target.mNameTextView = finder.castView(view, R.id.text_contactName, "field 'mNameTextView'");
        view = finder.findRequiredView(source, R.id.text_contactNum, "field 'mNumberTextView'");
        target.mNumberTextView = finder.castView(view, R.id.text_contactNum, "field 'mNumberTextView'");
        view = finder.findRequiredView(source, R.id.field_title, "field 'mTitleField'");
        target.mTitleField = finder.castView(view, R.id.field_title, "field 'mTitleField'");
        // The done button is both stored in a field and given a click handler, so its lookup
        // description names both.
        view = finder.findRequiredView(source, R.id.fab_done, "field 'mDone' and method 'onDone'");
        target.mDone = finder.castView(view, R.id.fab_done, "field 'mDone'");
        // The debouncing listener collapses rapid repeated taps, so a quick double tap does not
        // run onDone twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onDone();
            }
        });
        // The select-contact button is looked up only for its click handler, and no field keeps
        // it.
        view = finder.findRequiredView(source, R.id.button_selectContact, "method 'onSelectContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0
            ) {
                target.onSelectContact();
            }
        });
    }

    @Override 
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set on the views stay attached to them.
        target.mTitleText = null;
        target.mSubtitleText = null;
        target.mIcon = null;
        target.mNameTextView = null;
        target.mNumberTextView = null;
        target.mTitleField = null;
        target.mDone = null;
    }
}
