/*
 * At-user banner listener that hides the banner on a content click. When the chat params carry an
 * extAtUserClientMsgId, it also scrolls the message list to that message.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.view.ChatAtUserMsgView;

final class ChatGroupFragment$5 implements ChatAtUserMsgView.AtUserClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$5(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onContentClick() {
        this.chatFragment.atUserMsgView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.chatFragment.getParamBean().extAtUserClientMsgId)) {
            // The header count is added to the message index, then subtracted again to test for
            // -1. For example, an unknown id gives index -1, which with 2 headers makes 1, then -1
            // again, so no scroll happens.
            int position = this.chatFragment.findMsgPosition(this.chatFragment.getParamBean().extAtUserClientMsgId) + this.chatFragment.msgListView.getHeadersCount();
            if (position - this.chatFragment.msgListView.getHeadersCount() != -1) {
                this.chatFragment.msgListView.scrollToPosition(position);
            }
        }
    }
}
