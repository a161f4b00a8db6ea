/*
 * Dismisses the dialog when cancel is pressed; the stored PointSelector is never read, so no point
 * is reported.
 */
package com.syvitia.android.fenbevo.ui.moment.dialog;

import android.content.DialogInterface;

public final class PointCancelListener implements DialogInterface.OnClickListener {
    final PointSelector selector;
    public PointCancelListener(final PointSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
