/*
 * Callbacks the shortcut adapter invokes with a row's item on tap or long press.
 */
package com.quanobex.anywhere.recycler;

public interface ShortcutAdapterListener {
    void onItemClicked(ShortcutAdapterItem item);

    void onItemLongClicked(ShortcutAdapterItem item);
}
