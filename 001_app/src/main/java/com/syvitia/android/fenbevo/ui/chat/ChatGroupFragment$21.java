/*
 * Listener for the at-user banner: a click hides the banner and scrolls the chat list to the
 * message stored in startClientMsgId.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.view.ChatAtUserMsgView;

final class ChatGroupFragment$21 implements ChatAtUserMsgView.AtUserMsgListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$21(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onAtUserClick(String gotoMsgId, String showMsgId) {
        this.fragment.atUserMsgView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.fragment.startClientMsgId)) {
            int findPositionByClientId = this.fragment.findPositionByClientId(this.fragment.startClientMsgId);
            if (findPositionByClientId != -1) {
                this.fragment.listView.setSelection(findPositionByClientId);
            }
        }
    }
}
