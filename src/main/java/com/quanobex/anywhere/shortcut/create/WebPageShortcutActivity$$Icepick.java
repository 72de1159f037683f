/*
 * Saves and restores the web page activity's page title through the instance-state bundle, on top
 * of the BaseActivity state handling.
 */
package com.quanobex.anywhere.shortcut.create;

import android.os.Bundle;

import com.quanobex.anywhere.ui.BaseActivity$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class WebPageShortcutActivity$$Icepick<T extends WebPageShortcutActivity> extends BaseActivity$$Icepick<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.quanobex.anywhere.shortcut.create.WebPageShortcutActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle, as on a first launch, leaves the title and every parent field unrestored.
    if (state == null) return;
    // The title is read back under the same key that save writes.
    target.mWebViewTitle = H.getString(state, "mWebViewTitle");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mWebViewTitle", target.mWebViewTitle);
  }
}
