/*
 * Closes a dialog and opens a chat through ChatLauncher in fragment mode with the otherUsername
 * from the fragment's group info.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

import app.chat.navigation.ChatLauncher;

public class ChatGroupConfirmClickListener implements DialogInterface.OnClickListener {

    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupConfirmClickListener(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button that reaches this listener dismisses the dialog and
        // starts the chat.
        dialog.dismiss();
        ChatLauncher.startChatWithFragmentMode(ChatGroupFragment.getLauncherActivity(chatGroupFragment), true, ChatGroupFragment.getGroupInfo(chatGroupFragment).otherUsername);
    }
}
