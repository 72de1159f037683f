/*
 * Saves the fragment's picked name, number and title strings into a Bundle under matching keys and
 * restores them, so a picked contact survives recreation.
 */
package com.quanobex.anywhere.intent.create.contact;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewIntentContactFragment$$Icepick<T extends NewIntentContactFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.quanobex.anywhere.intent.create.contact.NewIntentContactFragment$$Icepick.", BUNDLERS);
  @Override public void restore(T target, Bundle state) {
    // With no saved Bundle, the fields keep their defaults and the base restore is skipped.
    if (state == null) {
      return;
    }
    target.mName = H.getString(state, "mName");
    target.mNumber = H.getString(state, "mNumber");
    target.mTitle = H.getString(state, "mTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mName", target.mName);
    H.putString(state, "mNumber", target.mNumber);
    H.putString(state, "mTitle", target.mTitle);
  }

}
