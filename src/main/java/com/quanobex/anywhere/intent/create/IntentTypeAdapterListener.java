/*
 * Receives the IntentType of the row tapped in IntentTypeAdapter.
 */
package com.quanobex.anywhere.intent.create;

import com.quanobex.anywhere.model.IntentType;

public interface IntentTypeAdapterListener {
    void onItemClicked(IntentType item);
}
