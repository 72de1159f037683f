/*
 * Call payload of the v2 intent model, built the same way as the shortcut version: it holds a
 * number and builds a tel: Uri from it.
 */
package com.quanobex.anywhere.model.v2;

import android.net.Uri;

public class CallIntentData extends IntentData {
    String mPhoneNumber;

    public CallIntentData(String number) {
        super(TYPE_CALL);
        mPhoneNumber = number;
    }

    // Getters

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public Uri getUri() {
        return Uri.parse("tel:" + mPhoneNumber);
    }
}
