/*
 * Dismiss callback for the same popup: it also clears popupShown, so closing by an outside touch
 * or by back lets the tip appear again.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
    final PhotoEditTip tip;
    final PopupWindow popupWindow;

    DismissListener(PhotoEditTip tip, PopupWindow popupWindow) {
        this.tip = tip;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onDismiss() {
        popupWindow.dismiss();
        tip.popupShown = false;
    }
}
