/*
 * Fills the second tutorial page's five view fields from its layout and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field description if the
 * view is absent, and castView converts the found view to the field's type. unbind nulls the same
 * five fields so the fragment stops holding the views.
 */
package com.quanobex.anywhere.tutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class TutorialFragment2nd$$ViewBinder<T extends TutorialFragment2nd> implements ButterKnife.ViewBinder<T> {
  /**
   * The shared local view is reused for each lookup, and the order of the pairs does not matter
   * because each field depends only on its own id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.subheader, "field 'mSubHeader'");
    target.mSubHeader = finder.castView(view, R.id.subheader, "field 'mSubHeader'");
    view = finder.findRequiredView(source, R.id.text2, "field 'mText2'");
    target.mText2 = finder.castView(view, R.id.text2, "field 'mText2'");
    view = finder.findRequiredView(source, R.id.subheader2, "field 'mSubHeader2'");
    target.mSubHeader2 = finder.castView(view, R.id.subheader2, "field 'mSubHeader2'");
    view = finder.findRequiredView(source, R.id.fab_something, "field 'mFabSomething'");
    target.mFabSomething = finder.castView(view, R.id.fab_something, "field 'mFabSomething'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mSubHeader = null;
    target.mText2 = null;
    target.mSubHeader2 = null;
    target.mFabSomething = null;
  }
}
