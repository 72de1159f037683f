/*
 * v2 text payload: a number plus an optional message and a flag that says whether to send at once
 * or only open an sms: view.
 */
package com.quanobex.anywhere.model.v2;

import android.net.Uri;

public class TextIntentData extends IntentData {
    String mPhoneNumber, mText;
    boolean mSendImmediately;

    public TextIntentData(String number) {
        super(TYPE_TEXT);
        mPhoneNumber = number;
    }

    // Getters

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getText() {
        return mText;
    }

    public Uri getUri() {
        return Uri.parse("sms:" + mPhoneNumber);
    }

    public boolean isSendImmediately() {
        return mSendImmediately;
    }

    // Internals

    public void setMessage(boolean sendImmediately, String text) {
        // This is the only place the message is set. Without this call, getText returns null and
        // isSendImmediately returns false.
        mSendImmediately = sendImmediately;
        mText = text;
    }
}
