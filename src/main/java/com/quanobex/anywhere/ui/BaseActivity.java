package com.quanobex.anywhere.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.quanobex.anywhere.App;

import icepick.Icepick;

import org.michaelevans.aftermath.Aftermath;

/**
 * Base of every screen: sets the layout from getLayoutResId, binds its views, restores and saves
 * its @State fields, uses the layout's toolbar as the action bar, and routes activity and
 * permission results to the @OnActivityResult methods.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected App mApp;
    private boolean mAnimated;

    protected abstract int getLayoutResId();

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = App.getInstance(this);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        Icepick.restoreInstanceState(this, savedInstanceState);
        setSupportActionBar(mToolbar);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Aftermath.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Aftermath.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, the first time the window is shown.
        if (hasFocus && !mAnimated) {
            mAnimated = true;
            onAnimateActivityOnWindowFocusChanged();
        }
    }

    protected void onAnimateActivityOnWindowFocusChanged() {
    }

    @Override protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
