/*
 * Confirm handler that dismisses the dialog and calls access$9300 with a fixed string. It then
 * asks the presenter to quit the group named by the chat friend name.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

final class ChatGroupFragment$25 implements DialogInterface.OnClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$25(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ChatGroupFragment.access$9300("04020304");
        this.chatFragment.getChatPresenter().quitGroup(this.chatFragment.getParamBean().chatFriendName);
    }
}
