/*
 * Payload for the still-camera shortcut, which carries only its type tag.
 */
package com.quanobex.anywhere.model.data;

public class CameraPhotoShortcutData extends ShortcutData {
    public CameraPhotoShortcutData() {
        super(TYPE_CAM_PHOTO);
    }
}
