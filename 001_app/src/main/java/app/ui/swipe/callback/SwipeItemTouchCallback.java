/*
 * Extends h_2.a_2 to report item reorders and swipes in a RecyclerView to a SwipeMoveListener. It
 * also tells view holders implementing SwipeSelectionCallback when a non-zero action state begins
 * and when they are cleared. The flag fields decide which directions c offers for lists and what
 * gX returns. For action state 1 the item is drawn faded and shifted by this class instead of by
 * the superclass.
 */
package app.ui.swipe.callback;

import a.b.j.i.a.h_2;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

public class SwipeItemTouchCallback extends h_2.a_2 {
    public final SwipeMoveListener listener;
    /**
     * Read by c only when the layout manager is not a GridLayoutManager; grids ignore this flag
     * and dragEnabled alike.
     */
    public boolean swipeEnabled = false;
    public boolean dragEnabled = false;
    public boolean longPressDragEnabled = false;

    public SwipeItemTouchCallback(SwipeMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean fX() {
        return true;
    }

    @Override
    public void a(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Swiping fades the item out as it moves away
        if (actionState == 1) {
            // Alpha falls linearly with the offset: with width 400 and dX -100, alpha = 1 -
            // 100/400 = 0.75, and it reaches 0 at a full width.
            float alpha = 1.0F - Math.abs(dX) / (float)viewHolder.fgb.getWidth();
            viewHolder.fgb.setAlpha(alpha);
            viewHolder.fgb.setTranslationX(dX);
        } else {
            super.a(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Holders whose VV values differ are refused, so the listener hears only of moves between
        // holders with matching values.
        if (source.VV() != target.VV()) {
            return false;
        } else {
            this.listener.onItemMove(source.UV(), target.UV());
            return true;
        }
    }

    @Override
    public boolean gX() {
        return this.longPressDragEnabled;
    }

    @Override
    public void l(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is excluded, so onSelectionStarted runs only when an action begins, and
        // it runs before the superclass handles the state.
        if (actionState != 0 && viewHolder instanceof SwipeSelectionCallback) {
            ((SwipeSelectionCallback)viewHolder).onSelectionStarted();
        }

        super.l(viewHolder, actionState);
    }

    @Override
    public void m(RecyclerView.ViewHolder viewHolder, int i) {
        // The second argument is ignored; the listener receives only the swiped holder's UV value.
        this.listener.onItemSwiped(viewHolder.UV());
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // Restores full opacity, since the state-1 drawing above may have left the item partly
        // faded.
        viewHolder.fgb.setAlpha(1.0F);
        if (viewHolder instanceof SwipeSelectionCallback) {
            ((SwipeSelectionCallback)viewHolder).onSelectionCleared();
        }

    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids move in all four directions; lists use the drag (up/down) and swipe (start/end) flags
        return recyclerView.getLayoutManager() instanceof GridLayoutManager ? h_2.a_2.rb(15, 0) : h_2.a_2.rb(this.dragEnabled ? 3 : 0, this.swipeEnabled ? 48 : 0);
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }
}
