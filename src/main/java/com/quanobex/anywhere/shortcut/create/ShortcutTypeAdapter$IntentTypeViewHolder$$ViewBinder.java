/*
 * Binds the type row holder's single text view, which must be present, and nulls it on unbind; the
 * holder repeats the bind on every row bind.
 */
package com.quanobex.anywhere.shortcut.create;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class ShortcutTypeAdapter$IntentTypeViewHolder$$ViewBinder<T extends com.quanobex.anywhere.shortcut.create.ShortcutTypeAdapter.IntentTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.<TextView>castView(view, R.id.textView, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
  }
}
