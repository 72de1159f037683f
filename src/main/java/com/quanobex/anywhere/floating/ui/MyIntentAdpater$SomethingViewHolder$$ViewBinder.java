/*
 * Fills and clears the two view fields of a MyIntentAdpater row holder. bind looks up each
 * required view by id in the source, casts it into the holder field, and uses the quoted field
 * name in any error. unbind sets both fields back to null.
 */
package com.quanobex.anywhere.floating.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class MyIntentAdpater$SomethingViewHolder$$ViewBinder<T extends MyIntentAdpater.SomethingViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.color.material_lightgreen600, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.color.material_lightgreen600, "field 'mTextView'");
        view = finder.findRequiredView(source, R.color.material_lightgreen700, "field 'mDragView'");
        target.mDragView = finder.castView(view, R.color.material_lightgreen700, "field 'mDragView'");
    }

    @Override public void unbind(T target) {
        target.mTextView = null;
        target.mDragView = null;
    }

}
