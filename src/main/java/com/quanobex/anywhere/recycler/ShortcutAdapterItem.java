/*
 * Common contract for shortcut list rows: each row only has to supply its title.
 */
package com.quanobex.anywhere.recycler;

public interface ShortcutAdapterItem {
    String getTitle();
}
