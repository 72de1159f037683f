/*
 * Payload for the video-camera shortcut, which carries only its type tag.
 */
package com.quanobex.anywhere.model.data;

public class CameraVideoShortcutData extends ShortcutData {
    public CameraVideoShortcutData() {
        super(TYPE_CAM_VIDEO);
    }
}
