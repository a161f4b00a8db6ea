package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;
import com.syvitia.android.fenbevo.ui.chatroom.model.ChatRoomMemberBean;

import app.chatroom.view.ChatRoomMemberListView;

/**
 * {@link ChatRoomMembersFragment} 转让群主的确定按钮事件
 */
public class MemberKickDialogListener implements DialogInterface.OnClickListener {

    public final ChatRoomMembersFragment fragment;
    public final ChatRoomMemberBean bean;

    public MemberKickDialogListener(ChatRoomMembersFragment fragment, ChatRoomMemberBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses, shows progress, then asks the presenter to take this bean's user off the
        // managers. The bean must hold a member item with a user name.
        dialog.dismiss();
        fragment.showProgress(true);
        fragment.getPresenter().transferOwner(ChatRoomMembersFragment.getRoomId(fragment),
                bean.getBigRoomMemberItem().tUserName.pcBuff);
    }
}
