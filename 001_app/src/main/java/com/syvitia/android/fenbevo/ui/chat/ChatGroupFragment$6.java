/*
 * Click handler that hides the meldeLor banner. When the chat params carry an
 * extAtUserClientMsgId, it also scrolls the message list to that message.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.text.TextUtils;
import android.view.View;

final class ChatGroupFragment$6 implements View.OnClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$6(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onClick(View v) {
        // meldeLorMsgView may be null, so it is hidden only if present.
        if (this.chatFragment.meldeLorMsgView != null) {
            this.chatFragment.meldeLorMsgView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.chatFragment.getParamBean().extAtUserClientMsgId)) {
            int position = this.chatFragment.findMsgPosition(this.chatFragment.getParamBean().extAtUserClientMsgId);
            // A position of -1 skips the scroll. Otherwise the header count is added, so index 5
            // with one header scrolls to 6.
            if (position != -1) {
                this.chatFragment.msgListView.scrollToPosition(position + this.chatFragment.msgListView.getHeadersCount());
            }
        }
    }
}
