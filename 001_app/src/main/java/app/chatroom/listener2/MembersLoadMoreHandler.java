/*
 * Load-more handler for ChatRoomMembersFragment that asks the presenter's setRole for more members
 * of the room, using the current keyword.
 */
package app.chatroom.listener2;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomMembersFragment;

import app.chatroom.view.ChatRoomMemberListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * {@link ChatRoomMembersFragment} ChatRoom群成员加载更多.
 */
public class MembersLoadMoreHandler implements LoadMoreHandler {

    public final ChatRoomMembersFragment fragment;

    public MembersLoadMoreHandler(ChatRoomMembersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer container) {
        // false here, against true in MembersRefreshHandler, separates a next-page request from a
        // reload.
        fragment.getPresenter().setRole(false, ChatRoomMembersFragment.getRoomId(fragment), ChatRoomMembersFragment.getKeyword(fragment));
    }
}
