package com.syvitia.android.fenbevo.ui.chat;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;

/**
 * Callback for the chat bottom panel that reports whether the at-select view was showing and hides
 * it when it was.
 */
final class ChatGroupFragment$20 implements ChatBottomFragment.PanelCallback {
    final ChatGroupFragment fragment;

    ChatGroupFragment$20(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final boolean isPanelShown() {
        boolean panelShown;
        // Returns true only when atSelectView exists and is visible; in that case the view is
        // hidden before returning.
        if (this.fragment.atSelectView == null || !this.fragment.atSelectView.isVisible()) {
            panelShown = false;
        } else {
            this.fragment.atSelectView.setVisibility(View.GONE);
            panelShown = true;
        }
        return panelShown;
    }
}
