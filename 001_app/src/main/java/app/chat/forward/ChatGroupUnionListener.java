/*
 * Handles the three buttons of a union alarm dialog for one user and union: OK calls setWarAlarm
 * for the current group with that user id and false, the natural button opens the union member
 * screen with source 31, and the negative button does nothing.
 */
package app.chat.forward;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;

import app.union.member.AlarmDialog;

public class ChatGroupUnionListener implements AlarmDialog.AlarmDialogListener {

    private final ChatGroupFragment chatGroupFragment;
    private final long userId;
    private final long unionId;

    public ChatGroupUnionListener(ChatGroupFragment chatGroupFragment, long userId, long unionId) {
        this.chatGroupFragment = chatGroupFragment;
        this.userId = userId;
        this.unionId = unionId;
    }

    @Override
    public void onOkClick() {
        chatGroupFragment.getPresenter().setWarAlarm(chatGroupFragment.getGroupId(), null, userId, false);
    }

    @Override
    public void onNaturalClick() {
        UnionMemberActivity.startWithSource(ChatGroupFragment.getUnionHostActivity(chatGroupFragment), unionId, 31);
    }

    @Override
    public void onNegativeClick() {

    }
}
