/*
 * Closes the dialog, records an action event, then asks the fragment's presenter to delete the
 * conversation for the current chat.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatDeleteDialogListener implements DialogInterface.OnClickListener {
    public final ChatGroupFragment chatFragment;

    public ChatDeleteDialogListener(ChatGroupFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //删除对话
        dialog.dismiss();
        ChatGroupFragment.reportAction("04020304");
        // The conversation key is the fragment's chatFriendName parameter, and the dialog is
        // already dismissed before the delete is requested.
        chatFragment.getPresenter().deleteChat(chatFragment.getParamBean().chatFriendName);
    }
}
