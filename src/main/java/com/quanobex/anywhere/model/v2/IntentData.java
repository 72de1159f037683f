/*
 * Base of the v2 intent model. mType tags the kind, and toJson serializes the object. onType
 * parses the same JSON again as the subclass that matches the tag and passes it to the callback.
 * Only five tags are dispatched, and unlike ShortcutData this class does not implement
 * Serializable.
 */
package com.quanobex.anywhere.model.v2;

import com.google.gson.Gson;
import com.quanobex.anywhere.utils.GsonHelper;

public class IntentData {

    /**
     * These tags hold the same strings as ShortcutData's, so a given kind carries the same tag in
     * both models. navigate and custom_intent have no case in onType.
     */
    public static final String TYPE_CALL = "call";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_APP = "app";
    public static final String TYPE_NAVIGATE = "navigate";
    public static final String TYPE_CAM_PHOTO = "photo";
    public static final String TYPE_CAM_VIDEO = "video";
    public static final String TYPE_CUSTOM_INTENT = "custom_intent";

    String mType;

    public IntentData() {

    }

    public IntentData(@IntentTypeDef String type) {
        mType = type;
    }

    /**
     * Any tag other than the five cases reaches no callback. mType must be non-null, since a
     * switch on a null String throws NullPointerException.
     */
    public void onType(OnDataTypeCallback callback, String json) {
        Gson gson = GsonHelper.getGsonInstance();
        switch (mType) {
            case TYPE_CALL:
                callback.onCall(gson.fromJson(json, CallIntentData.class));
                break;
            case TYPE_TEXT:
                callback.onText(gson.fromJson(json, TextIntentData.class));
                break;
            case TYPE_CAM_PHOTO:
                callback.onCamera(gson.fromJson(json, CameraPhotoIntentData.class));
                break;
            case TYPE_CAM_VIDEO:
                callback.onVideo(gson.fromJson(json, CameraVideoIntentData.class));
                break;
            case TYPE_APP:
                callback.onAppLaunch(gson.fromJson(json, LaunchAppIntentData.class));
                break;
        }
    }

    /**
     * Gson serializes using the runtime class, so subclass fields are written along with mType.
     */
    public String toJson() {
        return GsonHelper.getGsonInstance().toJson(this);
    }

    public interface OnDataTypeCallback {
        void onCall(CallIntentData callIntentData);

        void onText(TextIntentData textIntentData);

        void onCamera(CameraPhotoIntentData cameraPhotoIntentData);

        void onVideo(CameraVideoIntentData cameraVideoIntentData);

        void onAppLaunch(LaunchAppIntentData data);
    }
}
