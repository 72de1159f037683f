package com.quanobex.anywhere.model;

import com.quanobex.anywhere.R;

/**
 * Choices offered when creating a shortcut. getDefaultIcon has no case for "navigate" or
 * "custom_intent", so saved rows of those types get icon 0.
 */
public enum IntentType {

    CallNumber("call", "Call Someone", R.drawable.ic_brightness_6_primary_24dp),
    SMSIntent("text", "Text Someone", R.drawable.ic_person_outline_white_24dp),
    Navigate("navigate", "Navigate Somewhere", R.drawable.ic_more_horiz_primary_24dp),
    CameraPhotoIntent("photo", "Take Picture", R.drawable.ic_call_primary_24dp),
    CameraVideoIntent("video", "Take Video", R.drawable.ic_reorder_grey_24dp),
    LaunchApp("app", "Launch App", R.drawable.ic_done_primary_24dp),
    CustomIntent("custom_intent", "Advanced Intent", R.drawable.ic_all_out_primary_24dp);

    private final String mTitle;

    private int mIcon;
    private final String mType;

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
