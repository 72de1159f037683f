/*
 * Payload for opening an installed app, named by the package whose launch intent the receiver
 * looks up.
 */
package com.quanobex.anywhere.model.data;

public class LaunchAppShortcutData extends ShortcutData {
    private final String mPackageName;

    public LaunchAppShortcutData(String packageName) {
        super(TYPE_APP);
        mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
