/*
 * Payload for the new-calendar-event shortcut, which carries only its type tag.
 */
package com.quanobex.anywhere.model.data;

public class NewCalendarEventShortcutData extends ShortcutData {

    public NewCalendarEventShortcutData() {
        super(TYPE_NEW_CAL_EVENT);
    }
}
