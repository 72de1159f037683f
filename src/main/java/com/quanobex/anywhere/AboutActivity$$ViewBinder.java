/*
 * Connects AboutActivity's mVersion field to its view. bind lets the base binder fill the
 * inherited fields first, then looks up the required view and casts it to TextView. unbind clears
 * the field after the base clears its own.
 */
package com.quanobex.anywhere;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends com.quanobex.anywhere.AboutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.color.material_deeppurpleA400, "field 'mVersion'");
    target.mVersion = finder.castView(view, R.color.material_deeppurpleA400, "field 'mVersion'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mVersion = null;
  }
}
