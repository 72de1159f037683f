/*
 * Base for fragments that mirrors the activity base. onCreateView inflates the layout the subclass
 * names, and onViewCreated binds views to that inflated tree and then restores saved @State
 * fields, which onSaveInstanceState writes back. Activity and permission results reach Aftermath
 * after the framework has handled them. Views are unbound in onDestroyView because the fragment
 * can outlive its view.
 */
package com.quanobex.anywhere.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import icepick.Icepick;

import org.michaelevans.aftermath.Aftermath;

/**
 * Base of every page: inflates getLayoutResId, binds its views, restores and saves its @State
 * fields and routes results to its @OnActivityResult methods. onAnimate is called by the host
 * when the page comes into view.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResId();

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Aftermath.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Aftermath.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while the
        // fragment is not attached.
        return (BaseActivity) getActivity();
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onAnimate() {
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
