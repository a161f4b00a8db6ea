/*
 * Click handler for the edit guide's cancel text: closes the popup and clears the tip's popupShown
 * flag so showEditPopup can show it again.
 */
package com.syvitia.android.fenbevo.ui.photo;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {
    final PhotoEditTip tip;
    final PopupWindow popupWindow;

    CancelClickListener(PhotoEditTip tip, PopupWindow popupWindow) {
        this.tip = tip;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        popupWindow.dismiss();
        tip.popupShown = false;
    }
}
