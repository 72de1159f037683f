/*
 * Delegate the Aftermath library uses to route NewShortcutActivity's result callbacks to its
 * annotated handler, keyed by request code.
 */
package com.quanobex.anywhere.shortcut.create.type;

import android.content.Intent;

import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;

import org.michaelevans.aftermath.IAftermathDelegate;

/**
 * Passes onActivityResult to onContactResult only for NEW_INTENT. Other codes and permission
 * results are dropped.
 */
public class NewShortcutActivity$$Aftermath<T extends NewShortcutActivity> implements IAftermathDelegate<T> {
  @Override public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
    if (requestCode == RequestCodes.NEW_INTENT) {
      // resultCode and data are passed on unchanged; the request code is not, as the target
      // handles only this one.
      target.onContactResult(resultCode, data);
    }
  }

  @Override public void onRequestPermissionsResult(T target, int requestCode, String[] permissions,
      int[] grantResults) {
  }
}
