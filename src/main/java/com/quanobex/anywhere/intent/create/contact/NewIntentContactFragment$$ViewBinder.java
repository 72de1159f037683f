/*
 * Wires the contact fragment's views to its fields and its click handlers. bind finds each view by
 * id, casts it to the field's type and stores it. The done button and the pick-contact view get
 * debounced listeners that call onDone and onSelectContact. unbind nulls every field that bind
 * set.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanobex.anywhere.R;

public class NewIntentContactFragment$$ViewBinder<T extends NewIntentContactFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // failure.
    view = finder.findRequiredView(source, R.color.material_cyan400, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.color.material_cyan400, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.color.material_green600, "field 'mSubtitleText'");
    target.mSubtitleText = finder.castView(view, R.color.material_green600, "field 'mSubtitleText'");
    view = finder.findRequiredView(source, R.color.material_cyan300, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.color.material_cyan300, "field 'mIcon'");
    view = finder.findRequiredView(source, R.color.material_indigo600, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.color.material_indigo600, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.color.material_indigo700, "field 'mNumberTextView'");
    target.mNumberTextView = finder.castView(view, R.color.material_indigo700, "field 'mNumberTextView'");
    view = finder.findRequiredView(source, R.color.material_green300, "field 'mTitleField'");
    target.mTitleField = finder.castView(view, R.color.material_green300, "field 'mTitleField'");
    // This single view is both the mDone field and the onDone click target, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.color.material_indigo900, "field 'mDone' and method 'onDone'");
    target.mDone = finder.castView(view, R.color.material_indigo900, "field 'mDone'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap does
    // not run onDone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDone();
      }
    });
    // The pick-contact view gets only a listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.color.material_indigo800, "method 'onSelectContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectContact();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mSubtitleText = null;
    target.mIcon = null;
    target.mNameTextView = null;
    target.mNumberTextView = null;
    target.mTitleField = null;
    target.mDone = null;
  }
}
