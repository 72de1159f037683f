/*
 * v2 payload for the video camera, which carries only its type tag.
 */
package com.quanobex.anywhere.model.v2;

public class CameraVideoIntentData extends IntentData {
    public CameraVideoIntentData() {
        super(TYPE_CAM_VIDEO);
    }
}
