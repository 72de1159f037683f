package com.quanobex.anywhere.shortcut.create.type;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

/**
 * Passes onActivityResult to onContactResult only for request code 2. Other codes and permission
 * results are dropped.
 */
public class NewShortcutActivity$$Aftermath<T extends NewShortcutActivity> implements IAftermathDelegate<T> {
  @Override public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
    if (requestCode == 2) {
      target.onContactResult(resultCode, data);
    }
  }

  @Override public void onRequestPermissionsResult(T target, int requestCode, String[] permissions,
      int[] grantResults) {
  }
}
