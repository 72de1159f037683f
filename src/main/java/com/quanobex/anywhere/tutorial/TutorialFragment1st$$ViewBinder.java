/*
 * Binds the four TextViews and the permission button of TutorialFragment1st by id, and sends a tap
 * on the button to onPermissionRequest. unbind nulls the five fields but leaves the click listener
 * on the view.
 */
package com.quanobex.anywhere.tutorial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melnykov.fab.FloatingActionButton;
import com.quanobex.anywhere.R;

public class TutorialFragment1st$$ViewBinder<T extends TutorialFragment1st> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.subheader, "field 'mSubHeader'");
    target.mSubHeader = finder.castView(view, R.id.subheader, "field 'mSubHeader'");
    view = finder.findRequiredView(source, R.id.text1, "field 'mText1'");
    target.mText1 = finder.castView(view, R.id.text1, "field 'mText1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = finder.findRequiredView(source, R.id.fab_permission, "field 'mFab' and method 'onPermissionRequest'");
    target.mFab = finder.castView(view, R.id.fab_permission, "field 'mFab'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // posted back, so a double tap calls onPermissionRequest once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPermissionRequest();
      }
    });
  }

  /**
   * Nulling the fields releases the views; after this, code in the fragment must not touch them
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mSubHeader = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mFab = null;
  }
}
