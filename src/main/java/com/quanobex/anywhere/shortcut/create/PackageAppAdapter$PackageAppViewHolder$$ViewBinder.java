/*
 * Fills the app row holder's label and icon fields from its row view and nulls them on unbind.
 * Both are required views, so ButterKnife throws if either id is missing. The holder binds only
 * once, in its constructor, and its adapter has no unbind step.
 */
package com.quanobex.anywhere.shortcut.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class PackageAppAdapter$PackageAppViewHolder$$ViewBinder<T extends com.quanobex.anywhere.shortcut.create.PackageAppAdapter.PackageAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.<TextView>castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.<ImageView>castView(view, R.id.icon, "field 'mIcon'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mIcon = null;
  }
}
