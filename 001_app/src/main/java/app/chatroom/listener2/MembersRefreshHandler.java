/*
 * Pull-to-refresh handler for ChatRoomMembersFragment that reloads members by calling setRole with
 * true for the room and current keyword, and shows the progress view only when the list is empty.
 */
package app.chatroom.listener2;

import android.view.View;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;

import app.chatroom.view.ChatRoomMemberListView;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * {@link ChatRoomMembersFragment} ChatRoom群成员初始化
 */
public class MembersRefreshHandler extends PtrDefaultHandler {

    public final ChatRoomMembersFragment fragment;

    public MembersRefreshHandler(ChatRoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 开始下拉时, 若本地没有用户数据则显示进度条
        if (ChatRoomMembersFragment.getAdapter(fragment).getItemCount() == 0) {
            // With an empty adapter, the progress view is shown and the empty view hidden so the
            // two don't appear together; with rows present, both are left as they are.
            ChatRoomMembersFragment.getProgressView(fragment).setVisibility(View.VISIBLE);
            fragment.setEmptyVisible(false);
        }
        fragment.getPresenter().setRole(true, ChatRoomMembersFragment.getRoomId(fragment), ChatRoomMembersFragment.getKeyword(fragment));
    }

}
