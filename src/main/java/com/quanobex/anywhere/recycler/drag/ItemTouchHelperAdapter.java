/*
 * Callbacks an adapter implements to apply a row move or a row dismissal.
 */
package com.quanobex.anywhere.recycler.drag;

public interface ItemTouchHelperAdapter {

    public void onItemMove(int fromPosition, int toPosition);

    public void onItemDismiss(int position);

}
