package com.quanobex.anywhere.floating.ui;

import android.support.v7.widget.RecyclerView;

/**
 * Lets the adapter hand a row to whatever runs drag reordering.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
