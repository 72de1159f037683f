/*
 * Routes PERM_SMS permission results to the text fragment's onSmsPermission; activity results and
 * other permission codes are ignored, since the fragment starts no activity for a result.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewIntentTextFragment$$Aftermath<T extends NewIntentTextFragment> implements IAftermathDelegate<T> {
  @Override
  public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
  }

  @Override
  public void onRequestPermissionsResult(T target, int requestCode, String[] permissions,
      int[] grantResults) {
    // Only the SEND_SMS request code reaches onSmsPermission.
    if (requestCode == RequestCodes.PERM_SMS) {
      target.onSmsPermission(permissions, grantResults);
      return;
    }
  }
}
