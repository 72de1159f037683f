/* Stand-in for Google Play services app invites (nothing is sent anywhere): builds the invite intent and reads its result. */
package com.google.android.gms.appinvite;

import android.app.Activity;
import android.content.Intent;

public final class AppInviteInvitation {
    public static String[] getInvitationIds(int resultCode, Intent data) {
        String[] ids = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ids = data.getStringArrayExtra("invitationIds");
        }
        return ids != null ? ids : new String[0];
    }

    public static final class IntentBuilder {
        private final String title;
        private String message;
        private String callToActionText;

        public IntentBuilder(String title) {
            this.title = title;
        }

        public IntentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public IntentBuilder setCallToActionText(String callToActionText) {
            this.callToActionText = callToActionText;
            return this;
        }

        public Intent build() {
            return new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE")
                    .putExtra("title", title)
                    .putExtra("message", message)
                    .putExtra("callToActionText", callToActionText);
        }
    }
}
