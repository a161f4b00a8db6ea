/*
 * Adapts an AdapterView item click into an OnItemClickCallback call, passing the row id and the
 * clicked view.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.view.View;
import android.widget.AdapterView;

public final class CallbackItemClickListener implements AdapterView.OnItemClickListener {

    final ItemClickCallbacks.OnItemClickCallback callback;

    public CallbackItemClickListener(ItemClickCallbacks.OnItemClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // forwards the item id, not the position
        callback.onItemClicked((int) id, view);
    }
}
