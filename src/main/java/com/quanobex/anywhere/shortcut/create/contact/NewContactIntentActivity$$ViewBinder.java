/*
 * Binds the locked view pager from the contact shortcut layout into its field after the parent
 * binding, and clears it on unbind.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;
import com.quanobex.anywhere.ui.views.LockedViewPager;

public class NewContactIntentActivity$$ViewBinder<T extends NewContactIntentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Required lookup: a layout without this id makes binding fail with an error naming
    // mViewPager.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
  }
}
