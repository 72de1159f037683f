/*
 * Receives click and long-click events, each carrying the AdapterItem involved.
 */
package com.quanobex.anywhere.floating;

import com.quanobex.anywhere.model.AdapterItem;

public interface IntentAdapterListener {
    void onItemClicked(AdapterItem item);
    void onItemLongClicked(AdapterItem item);
}
