package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.UserChatRoomFragment;

import ptr.ext.core.refresh.listener.PtrRefreshListener;
import ptr.ext.core.refresh.listener.RefreshEvent;

/**
 * Requests the data of UserChatRoomFragment without a full refresh.
 */

public class ChatRoomRefreshCallback implements PtrRefreshListener {

    private final UserChatRoomFragment fragment;

    public ChatRoomRefreshCallback(UserChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshEvent event) {
        // Passes false, the opposite of ChatRoomRefreshHandler, which passes true for the same
        // request.
        UserChatRoomFragment.requestDataFor(fragment, false);
    }
}
