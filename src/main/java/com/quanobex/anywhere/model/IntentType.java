/*
 * Kinds of intent the user can create, each with a short type key, a display title and an icon
 * resource; NewIntentActivity switches on the constant and uses the title as the saved name for
 * camera entries.
 */
package com.quanobex.anywhere.model;

import com.quanobex.anywhere.R;

public enum IntentType {

    CallNumber("call", "Call Someone", R.drawable.ic_call_primary_24dp),
    SMSIntent("text", "Text Someone", R.drawable.ic_textsms_primary_24dp),
    Navigate("navigate", "Navigate Somewhere", R.drawable.ic_navigation_white_24dp),
    CameraPhotoIntent("photo", "Take Picture", R.drawable.ic_camera_alt_white_24dp),
    CameraVideoIntent("video", "Take Video", R.drawable.ic_videocam_white_24dp),
    LaunchApp("app", "Launch App", R.drawable.ic_launch_primary_24dp),
    CustomIntent("custom_intent", "Advanced Intent", R.drawable.ic_android_primary_24dp);

    private final String mTitle;

    private int mIcon;
    private final String mType;

    /**
     * Arguments come as type, title, icon, not in field order.
     */
    IntentType(String type, String title, int iconResId) {
        mTitle = title;
        mIcon = iconResId;
        mType = type;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getIcon() {
        return mIcon;
    }

    public String getType() {
        return mType;
    }
}
