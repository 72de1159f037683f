/*
 * Shows the about screen. The layout comes from getLayoutResId, and onCreate writes a fixed
 * version string into the bound mVersion view and turns on the up arrow. The static start method
 * launches this screen from MainActivity.
 */
package com.quanobex.anywhere;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.quanobex.anywhere.ui.BaseActivity;

public class AboutActivity extends BaseActivity {

    @Bind(R.color.material_deeppurpleA400) TextView mVersion;

    @Override protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mVersion.setText("Version Alpha 0.6.4");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public static void start(MainActivity mainActivity) {
        mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
    }
}
