/*
 * v2 payload for opening an app, identified by its package name.
 */
package com.quanobex.anywhere.model.v2;

public class LaunchAppIntentData extends IntentData {
    private final String mPackageName;

    public LaunchAppIntentData(String packageName) {
        super(TYPE_APP);
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
