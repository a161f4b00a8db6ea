/*
 * Load-more handler that calls UserChatRoomFragment.requestDataFor with false when the container
 * asks for more; ChatRoomRefreshHandler is its counterpart and passes true on pull-to-refresh.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.UserChatRoomFragment;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * Requests the data of UserChatRoomFragment without a full refresh.
 */

public class ChatRoomRefreshCallback implements LoadMoreHandler {

    private final UserChatRoomFragment fragment;

    public ChatRoomRefreshCallback(UserChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        UserChatRoomFragment.requestDataFor(fragment, false);
    }
}
