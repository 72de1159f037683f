/*
 * Routes permission results for the text fragment. Only the SEND_SMS request code reaches
 * onSmsPermission, and activity results are ignored entirely.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewIntentTextFragment$$Aftermath<T extends NewIntentTextFragment>

        implements IAftermathDelegate<T> {


    @Override
    public void onActivityResult(T fragment, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(T fragment, int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            // The text fragment requests SEND_SMS through its own requestPermissions, which
            // delivers the answer to that fragment.
            case RequestCodes.PERM_SMS:
                fragment.onSmsPermission(permissions, grantResults);
                break;
        }
    }
}
