package com.quanobex.anywhere.shortcut.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewContactIntentActivity$$Aftermath<T extends NewContactIntentActivity> implements IAftermathDelegate<T> {
  @Override public void onActivityResult(final T target, int requestCode, int resultCode,
      Intent data) {
  }

  @Override public void onRequestPermissionsResult(final T target, int requestCode,
      String[] permissions, int[] grantResults) {
    // Code 7 is the contacts permission and code 8 is the call permission. Any other code is
    // ignored, and activity results are not handled.
    if (requestCode == 7) {
      target.onContactsPermission(permissions, grantResults);
    }
    if (requestCode == 8) {
      target.onCallPermission(permissions, grantResults);
    }
  }
}
