/*
 * Runnable that, when run, refreshes the captured message in its group chat fragment, passing true
 * as the second argument.
 */
package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.im.core.dao.model.ChatMsg;

final class ChatGroupFragment$27 implements Runnable {
    final /* synthetic */ ChatGroupFragment chatFragment;
    final /* synthetic */ boolean val$isGroup;
    final /* synthetic */ ChatMsg val$msg;

    ChatGroupFragment$27(ChatGroupFragment chatGroupFragment, ChatMsg chatMsg, boolean isGroup) {
        this.chatFragment = chatGroupFragment;
        this.val$msg = chatMsg;
        this.val$isGroup = true;
    }

    @Override
    public final void run() {
        this.chatFragment.refreshMsg(this.val$msg, true);
    }
}
