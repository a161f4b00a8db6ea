/*
 * Forwards a tap to the listener's reply callback with no arguments, and does nothing when the
 * listener is null.
 */
package com.syvitia.android.fenbevo.ui.news.actions;

import android.view.View;

public final class CollectionIconBinder$2 implements View.OnClickListener {
    final CollectionIconBinder binder;
    final CollectionIconBinder.CollectionListener listener;

    public CollectionIconBinder$2(CollectionIconBinder binder, CollectionIconBinder.CollectionListener listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.listener != null) {
            this.listener.onReplyClick();
        }
    }
}
