/*
 * Binds the preference screen's views to fields of a PrefrencesActivity and wires three click
 * handlers, extending the base activity's binder so base views are bound first. For each entry,
 * bind looks up a required view by id, casts it to the field's type and stores it, and attaches a
 * debounced listener where a method is bound. The purchase view is both a field and a click
 * target, while the colour-picker and alpha views are click targets only. unbind clears the fields
 * again, so the activity must not touch them after unbinding.
 */
package com.quanobex.anywhere.utils;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.devspark.robototextview.widget.RobotoSwitch;
import com.devspark.robototextview.widget.RobotoTextView;
import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;
import com.quanobex.anywhere.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrefrencesActivity$$ViewBinder<T extends PrefrencesActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView reports the quoted description when the id is absent from the source, so
    // every listed view must exist in the inflated layout; castView likewise reports a view of the
    // wrong type.
    view = finder.findRequiredView(source, R.color.material_greenA100, "field 'mThemeSwitch'");
    target.mThemeSwitch = finder.<RobotoSwitch>castView(view, R.color.material_greenA100, "field 'mThemeSwitch'");
    view = finder.findRequiredView(source, R.color.material_grey300, "field 'mMarginSwitch'");
    target.mMarginSwitch = finder.<RobotoSwitch>castView(view, R.color.material_grey300, "field 'mMarginSwitch'");
    view = finder.findRequiredView(source, R.color.material_greenA400, "field 'mShadowSwitch'");
    target.mShadowSwitch = finder.<RobotoSwitch>castView(view, R.color.material_greenA400, "field 'mShadowSwitch'");
    view = finder.findRequiredView(source, R.color.material_green900, "field 'mSizeSwitch'");
    target.mSizeSwitch = finder.<RobotoSwitch>castView(view, R.color.material_green900, "field 'mSizeSwitch'");
    view = finder.findRequiredView(source, R.color.material_grey400, "field 'mMagnetSwitch'");
    target.mMagnetSwitch = finder.<RobotoSwitch>castView(view, R.color.material_grey400, "field 'mMagnetSwitch'");
    view = finder.findRequiredView(source, R.color.material_greenA200, "field 'mVibrateSwitch'");
    target.mVibrateSwitch = finder.<RobotoSwitch>castView(view, R.color.material_greenA200, "field 'mVibrateSwitch'");
    // One view fills the mPurchasePro field and also receives the click that calls onPurchasePro,
    // so the description names both uses.
    view = finder.findRequiredView(source, R.color.material_grey50, "field 'mPurchasePro' and method 'onPurchasePro'");
    target.mPurchasePro = finder.<RobotoTextView>castView(view, R.color.material_grey50, "field 'mPurchasePro'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap opens the purchase flow
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPurchasePro();
        }
      });
    view = finder.findRequiredView(source, R.color.material_grey100, "field 'mCircleImageView'");
    target.mCircleImageView = finder.<CircleImageView>castView(view, R.color.material_grey100, "field 'mCircleImageView'");
    // This view and the next are click targets only, with no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.color.material_greenA700, "method 'onDarkColorPicker'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDarkColorPicker();
        }
      });
    view = finder.findRequiredView(source, R.color.material_grey200, "method 'onAlphaClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAlphaClick();
        }
      });
  }

  /**
   * Clears the eight bound fields after the base class has cleared its own; the click listeners
   * set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mThemeSwitch = null;
    target.mMarginSwitch = null;
    target.mShadowSwitch = null;
    target.mSizeSwitch = null;
    target.mMagnetSwitch = null;
    target.mVibrateSwitch = null;
    target.mPurchasePro = null;
    target.mCircleImageView = null;
  }
}
