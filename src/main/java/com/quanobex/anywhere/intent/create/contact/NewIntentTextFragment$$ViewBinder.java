/*
 * Binds the text fragment's message field, auto-send switch and subtitle by id, gives the done
 * view a debounced listener that calls onDone, and nulls the three fields on unbind.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanobex.anywhere.R;

public class NewIntentTextFragment$$ViewBinder<T extends NewIntentTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.color.material_indigoA100, "field 'mTextField'");
    target.mTextField = finder.castView(view, R.color.material_indigoA100, "field 'mTextField'");
    view = finder.findRequiredView(source, R.color.material_indigoA200, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.color.material_indigoA200, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.color.material_indigoA400, "field 'mSubtitle'");
    target.mSubtitle = finder.castView(view, R.color.material_indigoA400, "field 'mSubtitle'");
    // This id matches the contact page's done button, but the lookup runs inside this fragment's
    // own view; the view has no field, so unbind leaves it alone.
    view = finder.findRequiredView(source, R.color.material_indigo900, "method 'onDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextField = null;
    target.mSwitch = null;
    target.mSubtitle = null;
  }
}
