/*
 * Dismisses the dialog, then passes the point chosen in selector to the listener of owner.
 */
package com.syvitia.android.fenbevo.ui.moment.dialog;

import android.content.DialogInterface;

public final class PointConfirmListener implements DialogInterface.OnClickListener {
    final PointSelector selector;
    final PointSelector owner;
    public PointConfirmListener(final PointSelector selector, PointSelector owner) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // owner.listener must be set beforehand; selectedPoint is still 0 if no point cell was
        // ever clicked.
        this.owner.listener.onPointSelected(this.selector.selectedPoint);
    }
}
