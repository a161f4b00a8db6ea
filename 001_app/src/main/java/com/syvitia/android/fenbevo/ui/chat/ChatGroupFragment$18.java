/*
 * Dialog button handler that dismisses the dialog and writes the captured message back through the
 * chat module with its group flag. It then sends the message again by its client message id
 * through the fragment.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.ChatMsg;

final class ChatGroupFragment$18 implements DialogInterface.OnClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;
    final /* synthetic */ boolean val$isGroupChat;
    final /* synthetic */ ChatMsg val$msg;

    ChatGroupFragment$18(ChatGroupFragment chatGroupFragment, ChatMsg chatMsg, boolean isGroupChat) {
        this.chatFragment = chatGroupFragment;
        this.val$msg = chatMsg;
        this.val$isGroupChat = isGroupChat;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        CoreModuleHolder.getInstance().getChatModule().updateMsg(this.val$msg, this.val$isGroupChat);
        // The message is updated in storage before the resend looks it up by client message id.
        this.chatFragment.sendMsgWithDefaults(this.val$msg.getClientMsgID(), 2, false);
    }
}
