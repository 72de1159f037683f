/*
 * Fills and clears the single view field of BaseNewShortcutTypeFragment: bind finds the required
 * RecyclerView by id and casts it into mRecyclerView, and unbind sets it back to null.
 */
package com.quanobex.anywhere.shortcut.create.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class BaseNewShortcutTypeFragment$$ViewBinder<T extends BaseNewShortcutTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id; the text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
