/*
 * Host contract for the floating button: default coordinates, screen size and orientation, card
 * and delete-view visibility, and pushing layout changes.
 */
package com.quanobex.anywhere.floating;

import android.view.View;

public interface AnywhereButtonListener {
    int getDefaultButtonX();

    int getDefaultButtonY();

    boolean isCardHidden();

    void onHideCard();

    void onShowCard();

    void onShowFrameLayoutAndDelete(boolean show);

    void onButtonRemoved();

    View getFrameLayout();

    View getDeleteView();

    int getWidth();

    int getHeight();

    int getOrientation();

    void updateViewLayout();
}
