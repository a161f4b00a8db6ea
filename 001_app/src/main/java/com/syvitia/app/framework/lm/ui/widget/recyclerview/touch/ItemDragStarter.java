/*
 * Receives the view holder whose item should start being dragged.
 */
package com.syvitia.app.framework.lm.ui.widget.recyclerview.touch;

import android.support.v7.widget.RecyclerView;

public interface ItemDragStarter {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
