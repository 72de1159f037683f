/*
 * Base payload for every shortcut kind: a string tag in mType names the kind, and each subclass
 * adds the fields that kind needs. toJson writes the object as JSON. A reader first parses that
 * JSON as this base class only to learn the tag. It then calls onType with the same JSON, which
 * parses it again as the matching subclass and hands the result to the one callback method for
 * that kind.
 */
package com.quanobex.anywhere.model.data;

import com.google.gson.Gson;
import com.quanobex.anywhere.utils.GsonHelper;

import java.io.Serializable;

public class ShortcutData implements Serializable {

    /**
     * These tag strings are written into the JSON through mType, so changing one means JSON
     * written earlier no longer matches its case in onType. TYPE_NAVIGATE and TYPE_CUSTOM_INTENT
     * have no case there and reach no callback.
     */
    public static final String TYPE_CALL = "call";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_APP = "app";
    public static final String TYPE_NAVIGATE = "navigate";
    public static final String TYPE_CAM_PHOTO = "photo";
    public static final String TYPE_CAM_VIDEO = "video";
    public static final String TYPE_CUSTOM_INTENT = "custom_intent";
    public static final String TYPE_NEW_CAL_EVENT = "new_event_calendar";
    public static final String TYPE_NEW_CONTACT = "new_contact";
    public static final String TYPE_VIEW_CONTACT = "viewContact";
    public static final String TYPE_VIEW_WEB = "viewWebPage";

    /**
     * The type tag set by each subclass constructor. It is the field onType switches on after a
     * base-class parse.
     */
    String mType;

    /**
     * A no-argument constructor that leaves mType null.
     */
    public ShortcutData() {

    }

    public ShortcutData(@ShortcutTypeDef String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    /**
     * The json argument should be the same text this object was parsed from. It is parsed again as
     * the concrete class so that subclass fields, such as a phone number, are filled. A tag with
     * no case, such as "navigate", returns without calling back.
     */
    public void onType(OnDataTypeCallback callback, String json) {
        Gson gson = GsonHelper.getGsonInstance();
        // mType must be non-null here, because a switch on a null String throws
        // NullPointerException.
        switch (mType) {
            case TYPE_CALL:
                callback.onCall(gson.fromJson(json, CallShortcutData.class));
                break;
            case TYPE_TEXT:
                callback.onText(gson.fromJson(json, TextShortcutData.class));
                break;
            case TYPE_CAM_PHOTO:
                callback.onCamera(gson.fromJson(json, CameraPhotoShortcutData.class));
                break;
            case TYPE_CAM_VIDEO:
                callback.onVideo(gson.fromJson(json, CameraVideoShortcutData.class));
                break;
            case TYPE_APP:
                callback.onAppLaunch(gson.fromJson(json, LaunchAppShortcutData.class));
                break;
            case TYPE_NEW_CONTACT:
                callback.onNewContact(gson.fromJson(json, NewContactShortcutData.class));
                break;
            case TYPE_NEW_CAL_EVENT:
                callback.onNewCalendarEvent(gson.fromJson(json, NewCalendarEventShortcutData.class));
                break;
            case TYPE_VIEW_CONTACT:
                callback.onViewContact(gson.fromJson(json, ViewContactShortcutData.class));
                break;
            case TYPE_VIEW_WEB:
                callback.onViewWebPage(gson.fromJson(json, WebPageShortcutData.class));
        }
    }

    /**
     * Gson serializes using the runtime class, so a subclass instance writes its own fields
     * together with mType.
     */
    public String toJson() {
        return GsonHelper.getGsonInstance().toJson(this);
    }

    /**
     * There is one method per tag handled in onType, and each receives the object reparsed as that
     * tag's subclass.
     */
    public interface OnDataTypeCallback {
        void onCall(CallShortcutData callIntentData);

        void onText(TextShortcutData textIntentData);

        void onCamera(CameraPhotoShortcutData cameraPhotoIntentData);

        void onVideo(CameraVideoShortcutData cameraVideoIntentData);

        void onAppLaunch(LaunchAppShortcutData data);

        void onNewContact(NewContactShortcutData data);

        void onNewCalendarEvent(NewCalendarEventShortcutData data);

        void onViewContact(ViewContactShortcutData data);

        void onViewWebPage(WebPageShortcutData data);
    }
}
