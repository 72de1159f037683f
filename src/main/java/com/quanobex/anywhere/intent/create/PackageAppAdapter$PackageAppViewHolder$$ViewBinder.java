/*
 * Fills and clears the two row fields of PackageAppAdapter's holder. bind finds each required view
 * by its resource id, throwing with the field name in the message when one is missing, and casts
 * it to the field's type, text first and then the icon. unbind sets both fields to null.
 */
package com.quanobex.anywhere.intent.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class PackageAppAdapter$PackageAppViewHolder$$ViewBinder<T extends PackageAppAdapter.PackageAppViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.color.material_lightgreen600, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.color.material_lightgreen600, "field 'mTextView'");
    view = finder.findRequiredView(source, R.color.material_cyan300, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.color.material_cyan300, "field 'mIcon'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mIcon = null;
  }
}
