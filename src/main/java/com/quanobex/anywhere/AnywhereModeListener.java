package com.quanobex.anywhere;

/**
 * Callbacks that AnywhereMode.onMode chooses between, by stored floating mode.
 */
public interface AnywhereModeListener {
    void onFloating();

    void onFloatingHidden();
}
