/*
 * An ItemTouchHelper callback that reports item moves to an ItemTouchHelperAdapter and fades items
 * while they are drawn during a swipe. getMovementFlags decides on each call which directions are
 * allowed. onMove and onSwiped forward adapter positions, and onChildDraw changes each item's
 * alpha, which clearView then restores.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview.touch;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets items be dragged to move them: in any direction in a grid, vertically in a list
 * while {@link #dragEnabled} is set.
 */
public final class SwipeItemTouchCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;
    private boolean dragStarted = false;
    /**
     * Read on every getMovementFlags call, so toggling it affects the next gesture in a list;
     * grids ignore it.
     */
    public boolean dragEnabled = false;
    private boolean swipeStarted = false;

    public SwipeItemTouchCallback(ItemTouchHelperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long press never starts a drag, so drags must begin through ItemTouchHelper.startDrag.
        return false;
    }

    @Override
	public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            return makeMovementFlags(
                            ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                           0);
        } else {
            int dragFlags = dragEnabled ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN) : 0;
            int swipeFlags =  0;

            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                           RecyclerView.ViewHolder source,
                           RecyclerView.ViewHolder target) {
        // Items of different view types never swap places, and returning false leaves the dragged
        // item where it is.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter's boolean result is ignored. Returning true tells ItemTouchHelper the move
        // happened, so it keeps tracking from the new position.
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public final void onChildDraw(Canvas c,
                        RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder,
                        float dX,
                        float dY,
                        int actionState,
                        boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            final float ALPHA_FULL = 1.0f;

            // Example: a 400-pixel-wide item swiped 100 pixels left (dX -100) gets alpha 0.75 and
            // shifts 100 pixels left. At a full width's swipe it becomes transparent.
            float alpha = ALPHA_FULL - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            // Drag drawing is left to the default, which translates the view by dX and dY.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // View holders are recycled, so a faded alpha left over from a swipe would otherwise carry
        // over to other rows.
        viewHolder.itemView.setAlpha(1.0f);
    }
}
