package com.quanobex.anywhere.recycler.drag;

import android.support.v7.widget.RecyclerView;

/**
 * The shortcut adapter calls this when a drag handle receives touch-down.
 */
public interface OnStartDragListener {

    /**
     * Called when a view is requesting a start of a drag.
     *
     * @param viewHolder The holder of the view to drag.
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}
