/*
 * Binds the activity's LockedViewPager field after the parent binding runs, and clears it after
 * the parent unbinds.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;
import com.quanobex.anywhere.R;

public class NewContactIntentActivity$$ViewBinder<T extends NewContactIntentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if no view with this id exists, and names 'mViewPager' in that
    // failure.
    view = finder.findRequiredView(source, R.color.material_green700, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.color.material_green700, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
  }
}
