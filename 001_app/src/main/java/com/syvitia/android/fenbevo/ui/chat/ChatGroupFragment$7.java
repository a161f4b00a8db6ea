/*
 * Confirm handler for recalling a message. It dismisses the dialog and asks the presenter to
 * recall the captured client message id with its message type, passing null as the first argument.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

final class ChatGroupFragment$7 implements DialogInterface.OnClickListener {
    final /* synthetic */ String val$clientMsgId;
    final /* synthetic */ ChatGroupFragment this$0;
    final /* synthetic */ int val$msgType;
    final /* synthetic */ int val$source;

    ChatGroupFragment$7(ChatGroupFragment chatGroupFragment, String clientMsgId, int msgType, int source) {
        this.this$0 = chatGroupFragment;
        this.val$clientMsgId = clientMsgId;
        this.val$msgType = msgType;
        this.val$source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        this.this$0.getChatPresenter().recallMsg(null, this.val$clientMsgId, this.val$msgType);
        // Only a source of 2 also calls access$9500 with a fixed string; every other source just
        // recalls.
        if (this.val$source == 2) {
            ChatGroupFragment.access$9500("02020005");
        }
    }
}
