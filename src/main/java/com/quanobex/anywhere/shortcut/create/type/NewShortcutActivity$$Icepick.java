/*
 * Saves and restores NewShortcutActivity's mShortcutType in the instance-state Bundle as a
 * Serializable, under the helper's prefix plus the field name. The base activity's helper handles
 * inherited fields.
 */
package com.quanobex.anywhere.shortcut.create.type;

import android.os.Bundle;

import com.quanobex.anywhere.model.ShortcutType;
import com.quanobex.anywhere.ui.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class NewShortcutActivity$$Icepick<T extends NewShortcutActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means a fresh start, so the fields keep their defaults and the base restore is
    // skipped too.
    if (state == null) return;
    target.mShortcutType = (ShortcutType) H.getSerializable(state, "mShortcutType");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mShortcutType", target.mShortcutType);
  }
}
