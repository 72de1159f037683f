/*
 * Routes the results of activities started by the contact fragment back to it. Only the
 * contact-picker request code reaches onContactResult, and permission results are not forwarded at
 * all.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewIntentContactFragment$$Aftermath<T extends NewIntentContactFragment>
        implements IAftermathDelegate<T> {


    @Override
    public void onActivityResult(T fragment, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.PICK_CONTACT:
                fragment.onContactResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(T fragment, int requestCode, String[] permissions, int[] grantResults) {
    }
}
