/*
 * Routes results to the contact fragment by request code: PICK_CONTACT activity results go to
 * onContactResult and PERM_CALL permission results to onCallPermission; any other code is ignored.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.content.Intent;

import org.michaelevans.aftermath.IAftermathDelegate;

public class NewIntentContactFragment$$Aftermath<T extends NewIntentContactFragment> implements IAftermathDelegate<T> {
  @Override
  public void onActivityResult(T target, int requestCode, int resultCode, Intent data) {
    // This matches the code that onSelectContact passes when it launches the contact picker.
    if (requestCode == RequestCodes.PICK_CONTACT) {
      target.onContactResult(resultCode, data);
      return;
    }
  }

  @Override
  public void onRequestPermissionsResult(T target, int requestCode, String[] permissions,
      int[] grantResults) {
    // Only the CALL_PHONE request code reaches onCallPermission.
    if (requestCode == RequestCodes.PERM_CALL) {
      target.onCallPermission(permissions, grantResults);
      return;
    }
  }
}
