/*
 * Shortcut payload for placing a phone call: it keeps the number it was built with and turns it
 * into a tel: Uri for the call intent.
 */
package com.quanobex.anywhere.model.data;

import android.net.Uri;

public class CallShortcutData extends ShortcutData {
    String mPhoneNumber;

    public CallShortcutData(String number) {
        super(TYPE_CALL);
        mPhoneNumber = number;
    }

    // Getters
    // ---------------------------------------------------------------------------------------------

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Uri getUri() {
        // The number is appended as given, so "5551234" gives tel:5551234.
        return Uri.parse("tel:" + mPhoneNumber);
    }
}
