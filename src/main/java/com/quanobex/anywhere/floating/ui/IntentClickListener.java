/*
 * Handles taps on intent rows for the floating list. A tap launches the item if it is an
 * AnywhereIntent and always dismisses the card. A long press launches and dismisses only for
 * AnywhereIntent items. It works on AdapterItem and the floating package's OnDismissCardClick,
 * unlike the inline listener in CardViewInit.
 */
package com.quanobex.anywhere.floating.ui;

import android.content.Context;

import com.quanobex.anywhere.floating.IntentAdapterListener;
import com.quanobex.anywhere.model.AdapterItem;
import com.quanobex.anywhere.model.AnywhereIntent;

final class IntentClickListener implements IntentAdapterListener {

    final Context context;
    final com.quanobex.anywhere.floating.OnDismissCardClick dismissCardListener;

    IntentClickListener(Context context, com.quanobex.anywhere.floating.OnDismissCardClick dismissCardListener) {
        this.context = context;
        this.dismissCardListener = dismissCardListener;
    }

    @Override
    public void onItemClicked(AdapterItem item) {
        if (item instanceof AnywhereIntent) {
            AnywhereIntent anywhereIntent = (AnywhereIntent) item;
            anywhereIntent.onStart(context);
        }
        dismissCardListener.onDismissCardClick();
    }

    @Override
    public void onItemLongClicked(AdapterItem item) {
        if (item instanceof AnywhereIntent) {
            AnywhereIntent anywhereIntent = (AnywhereIntent) item;
            anywhereIntent.onStart(context);
            dismissCardListener.onDismissCardClick();
        }
    }
}
