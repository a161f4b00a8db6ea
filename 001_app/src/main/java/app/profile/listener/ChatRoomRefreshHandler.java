/*
 * Pull-to-refresh handler for UserChatRoomFragment that calls requestDataFor with true when the
 * frame starts refreshing, whereas ChatRoomRefreshCallback passes false for load-more.
 */
package app.profile.listener;

import com.syvitia.android.fenbevo.ui.profile.UserChatRoomFragment;

import ptr.ext.core.refresh.handler.PtrRefreshHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ChatRoomRefreshHandler extends PtrRefreshHandler {

    private final UserChatRoomFragment fragment;

    public ChatRoomRefreshHandler(UserChatRoomFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        UserChatRoomFragment.requestDataFor(fragment, true);
    }
}
