/*
 * Clears the activity's menuShowing flag whenever the long-press menu dialog is dismissed, so a
 * later long press can open the menu again.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.content.DialogInterface;

final class MomentDetailActivity$2$2 implements DialogInterface.OnDismissListener {

    final MomentDetailActivity$2 parent;

    @Override
    public final void onDismiss(DialogInterface dialogintarface) {
        parent.activity.menuShowing = false;
    }

    MomentDetailActivity$2$2(MomentDetailActivity$2 paramMomentDetailActivity$2) {
        this.parent = paramMomentDetailActivity$2;
    }
}
