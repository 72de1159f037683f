/*
 * Saves and restores the activity's mProEnabled flag in a Bundle through Icepick's helper, on top
 * of the base activity's own saved fields.
 */
package com.quanobex.anywhere.utils;

import android.os.Bundle;

import com.quanobex.anywhere.ui.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class PrefrencesActivity$$Icepick<T extends PrefrencesActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper HELPER = new Injector.Helper("com.quanobex.anywhere.utils.PrefrencesActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is nothing to restore, so every field keeps its current value.
    if (state == null) {
      return;
    }
    target.mProEnabled = HELPER.getBoolean(state, "mProEnabled");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The base class writes its state first; restore reads this class's field before delegating.
    super.save(target, state);
    HELPER.putBoolean(state, "mProEnabled", target.mProEnabled);
  }
}
