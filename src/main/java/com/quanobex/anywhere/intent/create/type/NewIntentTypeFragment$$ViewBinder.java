/*
 * Binds NewIntentTypeFragment's RecyclerView field by looking up the view with id
 * R.color.material_green400, and clears the field on unbind.
 */
package com.quanobex.anywhere.intent.create.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

public class NewIntentTypeFragment$$ViewBinder<T extends NewIntentTypeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the view is absent, so binding fails at once instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.color.material_green400, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.color.material_green400, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
