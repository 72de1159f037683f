/*
 * Binder for TutorialActivity built on the base activity binder. bind lets the parent bind first,
 * then casts the required viewPager view into mViewPager; unbind clears the parent's fields, then
 * mViewPager.
 */
package com.quanobex.anywhere.tutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;
import com.quanobex.anywhere.ui.views.LockedViewPager;

public class TutorialActivity$$ViewBinder<T extends TutorialActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    // castView fails if the view with this id is not a LockedViewPager.
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
  }
}
