package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.im.core.dao.model.ChatMsg;

/**
 * Runnable that passes one captured chat message to the fragment's display method for its message
 * type.
 */
final class ChatGroupFragment$14 implements Runnable {
    final ChatGroupFragment fragment;
    final ChatMsg val$msg;

    ChatGroupFragment$14(ChatGroupFragment chatGroupFragment, ChatMsg chatMsg) {
        this.fragment = chatGroupFragment;
        this.val$msg = chatMsg;
    }

    @Override
    public final void run() {
        // Type 86 goes to showAtMessage and type 14 goes to showGiftMessage; any other type does
        // nothing, and a null type would fail on intValue().
        if (this.val$msg.getMsgType().intValue() == 86) {
            this.fragment.showAtMessage(this.val$msg);
        } else if (this.val$msg.getMsgType().intValue() == 14) {
            this.fragment.showGiftMessage(this.val$msg);
        }
    }
}
