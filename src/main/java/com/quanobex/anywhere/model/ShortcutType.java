/*
 * Kinds of shortcut, each holding a type key, a display title and an icon resource. It covers
 * every IntentType kind plus web page, calendar event, new contact and view contact. Shared kinds
 * use the same key strings, with SMSIntent's match named TextMessage here, while CallNumber and
 * CustomIntent use white icon variants.
 */
package com.quanobex.anywhere.model;

import com.quanobex.anywhere.R;

public enum ShortcutType {

    CallNumber("call", "Call Someone", R.drawable.ic_call_white_24dp),
    TextMessage("text", "Text Someone", R.drawable.ic_textsms_primary_24dp),
    Navigate("navigate", "Navigate Somewhere", R.drawable.ic_navigation_white_24dp),
    LaunchApp("app", "Launch App", R.drawable.ic_launch_primary_24dp),
    WebViewIntent("viewWebPage", "Open Web Page", R.drawable.ic_public_black_24dp),
    CalendarEvent("new_event_calendar", "New Calendar Event", R.drawable.ic_event_black_24dp),
    NewContact("new_contact", "New Contact", R.drawable.ic_person_add_black_24dp),
    ViewContact("viewContact", "View Contact", R.drawable.ic_person_outline_black_24dp),
    CameraPhotoIntent("photo", "Take Picture", R.drawable.ic_camera_alt_white_24dp),
    CameraVideoIntent("video", "Take Video", R.drawable.ic_videocam_white_24dp),
    CustomIntent("custom_intent", "Advanced Intent", R.drawable.ic_android_white_24dp);

    private final String mTitle;

    private int mIcon;
    private final String mType;

    /**
     * Argument order is type, title, icon; mIcon is not final but has no setter here.
     */
    ShortcutType(String type, String title, int iconResId) {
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
