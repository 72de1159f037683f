/*
 * Callback asking the owner to close the floating card.
 */
package com.quanobex.anywhere.floating.ui;

public interface OnDismissCardClick {
    void onDismissCardClick();
}
