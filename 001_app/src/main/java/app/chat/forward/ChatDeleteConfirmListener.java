/*
 * Handles the delete-chat dialog's confirm button: it closes the dialog, reports an event, asks
 * the presenter to delete the open chat, and shows loading only when deleteChat returns true.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ChatFragment;

public class ChatDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;

    public ChatDeleteConfirmListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int action) {

        dialog.dismiss();

        ChatFragment.reportEvent("04203004");

        if (fragment.getPresenter().deleteChat(fragment.getParamBean().chatFriendName)) {
            fragment.showLoading(true);
        }

    }
}
