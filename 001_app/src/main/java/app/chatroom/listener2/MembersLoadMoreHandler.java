package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;

import app.chatroom.view.ChatRoomMemberListView;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

/**
 * {@link ChatRoomMembersFragment} ChatRoom群成员加载更多.
 */
public class MembersLoadMoreHandler implements d_2 {

    public final ChatRoomMembersFragment fragment;

    public MembersLoadMoreHandler(ChatRoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls setRole with false, the counterpart of true in MembersRefreshHandler, using the
     * current room and keyword.
     */
    @Override
    public void a(a_2 container) {
        ((ChatRoomMemberListView) ChatRoomMembersFragment.getLoadMorePresenter(fragment)).setRole(false, ChatRoomMembersFragment.getRoomId(fragment), ChatRoomMembersFragment.getKeyword(fragment));
    }
}
