/*
 * Fills and clears the text view field of IntentTypeAdapter's row holder. bind finds the required
 * view by resource id and throws with the field name in the message if it is missing. unbind sets
 * the field back to null.
 */
package com.quanobex.anywhere.intent.create;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class IntentTypeAdapter$IntentTypeViewHolder$$ViewBinder<T extends IntentTypeAdapter.IntentTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.color.material_lightgreen600, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.color.material_lightgreen600, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
