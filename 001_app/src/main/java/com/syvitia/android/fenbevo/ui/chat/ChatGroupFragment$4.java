/*
 * Runnable that shows a captured message in its group chat fragment according to its type. Type 86
 * goes to showAtMeMsg, type 14 goes to showMeldeLorMsg, and any other type is ignored. getMsgType
 * must not be null, since it is unboxed.
 */
package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.im.core.dao.model.ChatMsg;

final class ChatGroupFragment$4 implements Runnable {
    final /* synthetic */ ChatGroupFragment chatFragment;
    final /* synthetic */ ChatMsg val$msg;

    ChatGroupFragment$4(ChatGroupFragment chatGroupFragment, ChatMsg chatMsg) {
        this.chatFragment = chatGroupFragment;
        this.val$msg = chatMsg;
    }

    @Override
    public final void run() {
        if (this.val$msg.getMsgType().intValue() == 86) {
            this.chatFragment.showAtMeMsg(this.val$msg);
        } else if (this.val$msg.getMsgType().intValue() == 14) {
            this.chatFragment.showMeldeLorMsg(this.val$msg);
        }
    }
}
