/*
 * Connects the text fragment's message field, send switch and subtitle label to its layout and
 * makes the done button call onDone; unbind clears the three view fields.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.devspark.robototextview.widget.RobotoSwitch;
import com.devspark.robototextview.widget.RobotoTextView;
import com.quanobex.anywhere.R;

public class NewIntentTextFragment$$ViewBinder<T extends NewIntentTextFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and fails with its description if the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.field_text, "field 'mTextField'");
        target.mTextField = finder.castView(view, R.id.field_text, "field 'mTextField'");
        view = finder.findRequiredView(source, R.id.switch_send, "field 'mSwitch'");
        target.mSwitch = finder.castView(view, R.id.switch_send, "field 'mSwitch'");
        view = finder.findRequiredView(source, R.id.switch_subtitle, "field 'mSubtitle'");
        target.mSubtitle = finder.castView(view, R.id.switch_subtitle, "field 'mSubtitle'");
        // The done button gets only a click handler here, with no field, and the debouncing
        // listener collapses rapid repeated taps into one onDone call.
        view = finder.findRequiredView(source, R.id.fab_done, "method 'onDone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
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
