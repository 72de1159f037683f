/*
 * Fills and clears the shortcut view holder's fields from its row view. The title text view must
 * be present, while the drag handle is looked up as optional. unbind nulls both fields, and the
 * holder calls ButterKnife.bind again on every row bind.
 */
package com.quanobex.anywhere.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class ShortcutRecyclerAdapter$SomethingViewHolder$$ViewBinder<T extends com.quanobex.anywhere.recycler.ShortcutRecyclerAdapter.SomethingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.<TextView>castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findOptionalView(source, R.id.drag, null);
    target.mDragView = finder.<ImageView>castView(view, R.id.drag, "field 'mDragView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mDragView = null;
  }
}
