/*
 * Payload for the new-contact shortcut, which carries only its type tag.
 */
package com.quanobex.anywhere.model.data;

public class NewContactShortcutData extends ShortcutData {

    public NewContactShortcutData() {
        super(TYPE_NEW_CONTACT);
    }
}
