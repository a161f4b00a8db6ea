/*
 * Dialog button handler that dismisses the dialog and opens a new chat fragment on the fragment's
 * activity for the group chat bean's otherUsername, passing true as the flag.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;

final class ChatGroupFragment$3 implements DialogInterface.OnClickListener {
    final /* synthetic */ ChatGroupFragment chatFragment;

    ChatGroupFragment$3(ChatGroupFragment chatGroupFragment) {
        this.chatFragment = chatGroupFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        ChatLauncher.openNewChatFragment(this.chatFragment.getSafeActivity(), true, this.chatFragment.groupChatBean.otherUsername);
    }
}
