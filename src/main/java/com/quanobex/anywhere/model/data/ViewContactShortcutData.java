/*
 * Payload for showing a contact. The constructor argument is stored unchanged, and the receiver
 * later parses it with Uri.parse as the Uri to view.
 */
package com.quanobex.anywhere.model.data;

public class ViewContactShortcutData extends ShortcutData {
    private final String mContactUri;

    public ViewContactShortcutData(String contactId) {
        super(TYPE_VIEW_CONTACT);
        mContactUri = contactId;
    }

    public String getContactUri() {
        return mContactUri;
    }
}
