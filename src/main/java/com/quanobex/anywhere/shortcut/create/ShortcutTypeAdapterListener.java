/*
 * Callback that receives the ShortcutType whose row was tapped in the type list.
 */
package com.quanobex.anywhere.shortcut.create;

import com.quanobex.anywhere.model.ShortcutType;

public interface ShortcutTypeAdapterListener {
    void onItemClicked(ShortcutType item);
}
