/*
 * Confirms clearing the chat room: it closes the dialog, shows loading, reports event 03061003 and
 * asks the presenter to clear this room's chat. The button index is not checked, so any button
 * wired to this listener starts the clear.
 */
package app.chatroom.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;

public class ClearChatConfirmListener implements DialogInterface.OnClickListener {
    private final ChatRoomFragment fragment;

    public ClearChatConfirmListener(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showLoading(true);
        ChatRoomFragment.reportEvent("03061003");
        fragment.getPresenter().clearChat(fragment.getChatParams().chatFriendName);
    }
}
