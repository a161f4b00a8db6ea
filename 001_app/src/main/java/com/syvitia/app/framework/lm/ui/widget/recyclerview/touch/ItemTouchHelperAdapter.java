/*
 * Receives item moves and dismissals, as adapter positions, from SwipeItemTouchCallback.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview.touch;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
