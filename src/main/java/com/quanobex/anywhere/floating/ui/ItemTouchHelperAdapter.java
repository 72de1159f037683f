/*
 * Callbacks for moving a list item between positions, or dismissing one.
 */
package com.quanobex.anywhere.floating.ui;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
