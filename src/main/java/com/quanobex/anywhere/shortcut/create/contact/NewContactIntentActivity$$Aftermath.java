/*
 * Routes permission results for the contact shortcut activity to its contacts or call handler by
 * request code.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewContactIntentActivity$$Aftermath<T extends NewContactIntentActivity> implements IAftermathDelegate<T> {
  @Override public void onActivityResult(final T target, int requestCode, int resultCode,
      Intent data) {
  }

  @Override public void onRequestPermissionsResult(final T target, int requestCode,
      String[] permissions, int[] grantResults) {
    // Any other code is ignored, and activity results are not handled.
    if (requestCode == RequestCodes.PERM_CONTACTS) {
      // The handlers recheck the permission themselves rather than reading grantResults.
      target.onContactsPermission(permissions, grantResults);
    }
    if (requestCode == RequestCodes.PERM_CALL) {
      target.onCallPermission(permissions, grantResults);
    }
  }
}
