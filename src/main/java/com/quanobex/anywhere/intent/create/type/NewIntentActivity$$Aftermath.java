package com.quanobex.anywhere.intent.create.type;

import android.content.Intent;

import com.quanobex.anywhere.intent.create.contact.RequestCodes;

import org.michaelevans.aftermath.IAftermathDelegate;

/**
 * Routes activity results to the annotated methods. Only NEW_INTENT is handled; other codes
 * are dropped silently.
 */
public class NewIntentActivity$$Aftermath<T extends NewIntentActivity> implements IAftermathDelegate<T> {
    @Override public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RequestCodes.NEW_INTENT:
                target.onContactResult(resultCode, data);
                break;
        }
    }
    /**
     * No permission results are routed to this activity.
     */
    @Override public void onRequestPermissionsResult(T target, int requestCode, String[] permissions, int[] grantResults) {
    }
}
