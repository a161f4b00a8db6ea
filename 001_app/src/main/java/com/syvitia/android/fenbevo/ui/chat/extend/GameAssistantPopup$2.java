/*
 * Dismiss listener that calls dismiss on the game assistant popup's window whenever that window
 * reports it was dismissed.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.widget.PopupWindow;

final class GameAssistantPopup$2 implements PopupWindow.OnDismissListener {
    final GameAssistantPopup popup;

    GameAssistantPopup$2(GameAssistantPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupWindow.dismiss();
    }
}
