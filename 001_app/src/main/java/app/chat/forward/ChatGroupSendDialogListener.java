/*
 * Applies a member action chosen earlier when a dialog button is pressed: it keeps the user name,
 * action type and source type from construction, dismisses the dialog, hands the name and action
 * to the presenter, and reports an event only for source type 2.
 */
package app.chat.forward;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

public class ChatGroupSendDialogListener implements DialogInterface.OnClickListener {

    private final ChatGroupFragment chatGroupFragment;
    private final String userName;
    private final int actionType;
    private final int sourceType;

    public ChatGroupSendDialogListener(ChatGroupFragment chatGroupFragment, String userName, int actionType, int sourceType) {
        this.chatGroupFragment = chatGroupFragment;
        this.userName = userName;
        this.actionType = actionType;
        this.sourceType = sourceType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button wired to this listener performs the action.
        dialog.dismiss();
        chatGroupFragment.getPresenter().handleMemberAction(null, userName, actionType);
        if(sourceType == 2){
            ChatGroupFragment.reportEvent("02020005");
        }
    }
}
