/*
 * Delivers activity results to MainActivity's @OnActivityResult methods by request code.
 * REQUEST_INVITE goes to onResultFromInvite and any other code is dropped, while permission results
 * are ignored entirely.
 */
package com.quanobex.anywhere;

import android.content.Intent;

import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;

import org.michaelevans.aftermath.IAftermathDelegate;

public class MainActivity$$Aftermath<T extends MainActivity> implements IAftermathDelegate<T> {
  @Override
  public void onActivityResult(final T activity, final int requestCode, final int resultCode,
      final Intent intent) {
    switch (requestCode) {
      case RequestCodes.REQUEST_INVITE:
        activity.onResultFromInvite(resultCode, intent);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(final T activity, final int requestCode,
      final String[] permissions, final int[] grantResults) {
  }
}
