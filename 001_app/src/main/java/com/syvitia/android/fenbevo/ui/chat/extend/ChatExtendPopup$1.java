/*
 * Listener for the chat extend popup's window that, on a dismiss event, calls dismiss on that
 * popup's window field.
 */
package com.syvitia.android.fenbevo.ui.chat.extend;

import android.widget.PopupWindow;

final class ChatExtendPopup$1 implements PopupWindow.OnDismissListener {
    final ChatExtendPopup popup;

    ChatExtendPopup$1(ChatExtendPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        popup.popupWindow.dismiss();
    }
}
