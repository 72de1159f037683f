package com.quanobex.anywhere.floating.button;

import android.view.View;

/**
 * AnywhereService implements this and hands itself to AnywhereButton, answering from display
 * metrics, its tracked orientation and its frame, card and delete views.
 */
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
