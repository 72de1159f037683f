/*
 * Fills the fourth tutorial page's header, two subheaders and circle image from their layout ids
 * and nulls them again in unbind. findRequiredView fails with the quoted field description when an
 * id is missing, and castView converts the found view to the field's type, so the circle id must
 * name an image view in the layout.
 */
package com.quanobex.anywhere.tutorial;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class TutorialFragment4th$$ViewBinder<T extends TutorialFragment4th> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.subheader, "field 'mSubHeader'");
    target.mSubHeader = finder.castView(view, R.id.subheader, "field 'mSubHeader'");
    view = finder.findRequiredView(source, R.id.subheader2, "field 'mSubHeader2'");
    target.mSubHeader2 = finder.castView(view, R.id.subheader2, "field 'mSubHeader2'");
    view = finder.findRequiredView(source, R.id.circle, "field 'mCircle'");
    target.mCircle = finder.castView(view, R.id.circle, "field 'mCircle'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mSubHeader = null;
    target.mSubHeader2 = null;
    target.mCircle = null;
  }
}
