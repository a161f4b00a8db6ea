/*
 * Dialog click handler that dismisses the dialog, passes a fixed code to access$2100, then asks
 * the fragment's presenter to confirm the group action for groupUserName.
 */
package com.syvitia.android.fenbevo.ui.chat;

import android.content.DialogInterface;

final class ChatGroupFragment$2 implements DialogInterface.OnClickListener {
    final ChatGroupFragment fragment;

    ChatGroupFragment$2(ChatGroupFragment chatGroupFragment) {
        this.fragment = chatGroupFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        ChatGroupFragment.access$2100("04020304");
        this.fragment.getPresenter2().confirmGroupAction(this.fragment.groupUserName);
    }
}
