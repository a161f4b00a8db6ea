/*
 * Dialog click handler for ChatGroupFragment that ignores which button was pressed, so any button
 * dismisses the dialog and then opens a chat.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.send.impl.ChatSwitcherManager;

final class ChatGroupFragment$11 implements DialogInterface.OnClickListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$11(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // Opens the chat through the ChatSwitcherManager singleton, using the fragment's activity,
        // true as the flag, and the group bean's otherUsername as the target.
        ChatSwitcherManager.getInstance().openChatSilently(this.fragment.getSafeActivity(), true, this.fragment.groupChatBean.otherUsername);
    }
}
