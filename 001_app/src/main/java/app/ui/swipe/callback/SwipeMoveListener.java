/*
 * Receives item moves between two positions and single-position swipes from
 * SwipeItemTouchCallback.
 */
package app.ui.swipe.callback;

public interface SwipeMoveListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);
}
