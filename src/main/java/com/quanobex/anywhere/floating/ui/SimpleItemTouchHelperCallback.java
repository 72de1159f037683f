/*
 * Connects an ItemTouchHelper to an ItemTouchHelperAdapter. The helper asks this callback which
 * directions a row may move, and each step of a drag becomes one onItemMove call with the two
 * rows' adapter positions, so the adapter alone reorders its data.
 */
package com.quanobex.anywhere.floating.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.quanobex.anywhere.recycler.drag.ItemTouchHelperAdapter;

/**
 * Vertical drag started from a row's handle (not by long press), no swipe; each move is handed to
 * the adapter.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means a drag begins only when code calls startDrag on the helper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Up and down for drag and zero for swipe, the same for every row.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        // True tells the helper the move was accepted, so it keeps tracking the dragged row at its
        // new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
