/*
 * ButterKnife binder that every screen's binder builds on: bind finds the required toolbar view
 * and stores it in mToolbar, and unbind sets it back to null. The app picker's binder calls both
 * before handling its own field.
 */
package com.quanobex.anywhere.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.quanobex.anywhere.R;

/**
 * Binds the toolbar that every activity layout holds.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
