/*
 * Picker screen for a launch-app shortcut. onCreate collects the application behind every activity
 * that answers the launcher intent and shows them in a list. A tap comes back through
 * onAppClicked, which packs the app's label and package name into the result and closes the
 * screen. startNewTask opens the screen for a result under the request code the other creation
 * screens share.
 */
package com.quanobex.anywhere.shortcut.create;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.data.LaunchAppShortcutData;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;
import com.quanobex.anywhere.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps; a tap returns the chosen app as a launch-app shortcut.
 */
public class AppLaunchIntentActivity extends BaseCreateActivity implements PackageAppAdapter.PackageIntentListener {

    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_app_launch_intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come first: the base sets the layout and binds mRecyclerView, which is null before
        // this call.
        super.onCreate(savedInstanceState);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ResolveInfo info : getPackageManager().queryIntentActivities(launcher, 0)) {
            // Each launcher activity adds its application, so an app with two launcher activities
            // appears twice; the list keeps the query's order and is not sorted.
            apps.add(info.activityInfo.applicationInfo);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new PackageAppAdapter(this, apps, this));
    }

    @Override
    public void onAppClicked(ApplicationInfo applicationInfo) {
        final Intent newIntent = new Intent();
        newIntent.putExtra(IntentExtras.EXTRA_TITLE, applicationInfo.loadLabel(getPackageManager()).toString());
        newIntent.putExtra(IntentExtras.EXTRA_TYPE, ShortcutData.TYPE_APP);
        // The shortcut data holds only the package name; the label travels separately as the
        // title.
        newIntent.putExtra(IntentExtras.EXTRA_JSON, new LaunchAppShortcutData(applicationInfo.packageName).toJson());

        setResult(RESULT_OK, newIntent);
        finish();
    }

    public static void startNewTask(BaseActivity activity) {
        // NEW_INTENT, like the other creation screens, so the result reaches onContactResult.
        activity.startActivityForResult(new Intent(activity, AppLaunchIntentActivity.class), RequestCodes.NEW_INTENT);
    }
}
