/*
 * ButterKnife binder for the app picker screen. After the base binder fills the toolbar, bind
 * looks up the required recyclerView view, which throws if the layout lacks it, and stores it in
 * mRecyclerView. unbind clears the base's field first, then this one.
 */
package com.quanobex.anywhere.shortcut.create;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;

public class AppLaunchIntentActivity$$ViewBinder<T extends AppLaunchIntentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
