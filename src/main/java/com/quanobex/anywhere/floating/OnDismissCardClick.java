/*
 * A single callback for dismissing the card; AnywhereService answers it with
 * onButtonClicked(true).
 */
package com.quanobex.anywhere.floating;

public interface OnDismissCardClick {
    void onDismissCardClick();
}
