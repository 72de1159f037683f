/*
 * Saves and restores the contact activity's shortcut type, title and built shortcut data through
 * the instance-state bundle; save writes the parent fields first, and restore reads its own fields
 * before the parent's.
 */
package com.quanobex.anywhere.shortcut.create.contact;

import android.os.Bundle;

import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.ui.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewContactIntentActivity$$Icepick<T extends NewContactIntentActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.quanobex.anywhere.shortcut.create.contact.NewContactIntentActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // With no bundle, as on a first launch, all three fields keep their defaults.
    if (state == null) return;
    // The type and the shortcut data travel as Serializables.
    target.mShortcutType = (ShortcutType) H.getSerializable(state, "mShortcutType");
    // The title and data come back together, so a selection made before recreation still builds
    // the same result in onDone.
    target.mTitle = H.getString(state, "mTitle");
    target.mShortcutData = (ShortcutData) H.getSerializable(state, "mShortcutData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mShortcutType", target.mShortcutType);
    H.putString(state, "mTitle", target.mTitle);
    H.putSerializable(state, "mShortcutData", target.mShortcutData);
  }
}
