/*
 * Click handler that hides meldeLorMsgView if it exists, then scrolls the chat list to the message
 * whose client id is held in startClientMsgId.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.text.TextUtils;
import android.view.View;

final class ChatGroupFragment$15 implements View.OnClickListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$15(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.meldeLorMsgView != null) {
            this.fragment.meldeLorMsgView.setVisibility(View.GONE);
        }
        // A null or empty startClientMsgId skips the scroll; a result of -1 from
        // findPositionByClientId means the id was not found, so the current selection stays.
        if (!TextUtils.isEmpty(this.fragment.startClientMsgId)) {
            int findPositionByClientId = this.fragment.findPositionByClientId(this.fragment.startClientMsgId);
            if (findPositionByClientId != -1) {
                this.fragment.listView.setSelection(findPositionByClientId);
            }
        }
    }
}
