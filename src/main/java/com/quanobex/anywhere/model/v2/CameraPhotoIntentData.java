/*
 * v2 payload for the still camera, which carries only its type tag.
 */
package com.quanobex.anywhere.model.v2;

public class CameraPhotoIntentData extends IntentData {
    public CameraPhotoIntentData() {
        super(TYPE_CAM_PHOTO);
    }
}
