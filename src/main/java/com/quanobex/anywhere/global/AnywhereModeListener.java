/*
 * Callbacks that AnywhereMode.onMode calls for the stored floating or hidden mode.
 */
package com.quanobex.anywhere.global;

public interface AnywhereModeListener {
    void onFloating();
    void onFloatingHidden();
}
