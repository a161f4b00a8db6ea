/*
 * Positive-button handler for the unblock dialog: it keeps the fragment and the member chosen when
 * the dialog was built, then asks the presenter to act on that member's user name in the
 * fragment's room.
 */
package app.chatroom.listener2;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomBlackListFragment;
import com.syvitia.android.im.core.model.BigRoomMemberItem;

import app.chatroom.view.BigRoomActionView;

/**
 * OnClickListener for removing a member from chat room black list.
 */
public class ChatRoomBlackListRemoveClickListener implements DialogInterface.OnClickListener {
    public final ChatRoomBlackListFragment fragment;

    public final BigRoomMemberItem member;

    public ChatRoomBlackListRemoveClickListener(ChatRoomBlackListFragment fragment,
            BigRoomMemberItem member) {
        this.fragment = fragment;
        this.member = member;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The wait dialog stays up until a result handler calls showWaitDialog(false), as the
        // black-list callback's onFailureWithMessage does.
        fragment.showWaitDialog(true);
        fragment.getPresenter().onMemberAction(
                ChatRoomBlackListFragment.getRoomId(fragment), member.tUserName.pcBuff);
    }
}
