/*
 * Popup dismiss listener that passes the fragment and null to ChatGroupFragment.access$4500 each
 * time the popup window closes.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.widget.PopupWindow;

final class ChatGroupFragment$26 implements PopupWindow.OnDismissListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$26(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onDismiss() {
        ChatGroupFragment.access$4500(this.chatFragment, null);
    }
}
