/*
 * Forwards a tap to the listener's collection callback. It reads the binder's comment id when the
 * click happens, so a binder reused for another comment reports whatever id it holds at that
 * moment.
 */
package com.syvitia.android.fenbevo.ui.news.actions;

import android.view.View;

public final class CollectionIconBinder$1 implements View.OnClickListener {
    final CollectionIconBinder binder;
    final CollectionIconBinder.CollectionListener listener;

    public CollectionIconBinder$1(CollectionIconBinder binder, CollectionIconBinder.CollectionListener listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onCollectionClick(binder.commentId);
        }
    }
}
