package com.quanobex.anywhere.intent.create.type;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

/**
 * Routes activity results to the annotated methods. Only request code 2 is handled; other codes
 * are dropped silently.
 */
public class NewIntentActivity$$Aftermath<T extends NewIntentActivity> implements IAftermathDelegate<T> {
    @Override public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2:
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
