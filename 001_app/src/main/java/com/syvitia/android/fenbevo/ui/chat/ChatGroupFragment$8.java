/*
 * Union alarm dialog listener bound to a group chat fragment, with a captured room id and union
 * id. The OK button sends an alarm for the chat user name and room through the presenter. The
 * other button opens UnionMemberActivity for the union with the fixed value 31.
 */
package com.syvitia.android.fenbevo.ui.chat;

import com.syvitia.android.fenbevo.ui.union.UnionAlarmDialog;
import com.syvitia.android.fenbevo.ui.union.UnionMemberActivity;

final class ChatGroupFragment$8 implements UnionAlarmDialog.AlarmDialogListener {
    final /* synthetic */ ChatGroupFragment chatFragment;
    final /* synthetic */ long val$roomId;
    final /* synthetic */ long val$unionId;

    ChatGroupFragment$8(ChatGroupFragment chatGroupFragment, long roomId, long unionId) {
        this.chatFragment = chatGroupFragment;
        this.val$roomId = roomId;
        this.val$unionId = unionId;
    }

    @Override
    public final void onOkClick() {
        this.chatFragment.getChatPresenter().sendAlarm(this.chatFragment.getChatUserName(), null, this.val$roomId);
    }

    @Override
    public final void onNaturalClick() {
        UnionMemberActivity.start(this.chatFragment.getSafeActivity(), this.val$unionId, 31);
    }
}
