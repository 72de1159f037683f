/*
 * Saves the activity's mTitle into a Bundle under the key "mTitle" and reads it back, chaining to
 * the base activity's handler so inherited fields travel in the same Bundle.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.os.Bundle;

import com.quanobex.anywhere.ui.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewContactIntentActivity$$Icepick<T extends NewContactIntentActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.quanobex.anywhere.intent.create.contact.NewContactIntentActivity$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // A null Bundle means nothing was saved, so neither this field nor the parent's fields are
    // touched.
    if (state == null) {
      return;
    }
    target.mTitle = H.getString(state, "mTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mTitle", target.mTitle);
  }

}
