/*
 * Fills MainActivity's bound view fields from the ids in its @Bind annotations and wires the add
 * view's click to onAddNewTask. The base binder runs first, so the inherited fields are ready
 * before these. unbind nulls the four view fields after the base binder clears its own.
 */
package com.quanobex.anywhere;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends com.quanobex.anywhere.MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when an id is missing, so a layout lacking
    // any of these views fails at bind time.
    view = finder.findRequiredView(source, R.color.material_green400, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.color.material_green400, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.color.material_green200, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.color.material_green200, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.color.material_green500, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.color.material_green500, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.color.material_green300, "field 'mTitleField'");
    target.mTitleField = finder.castView(view, R.color.material_green300, "field 'mTitleField'");
    // This view is looked up only to attach a listener. No field holds it, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.color.material_green50, "method 'onAddNewTask'");
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so rapid taps start NewShortcutActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddNewTask();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mTitleField = null;
  }
}
