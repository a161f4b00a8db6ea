/*
 * Handles the reply to an invitation into a chat room on the new-friend screen. Code 0 deletes the
 * stored request and ends the refresh. Code -49 does the same and then also reports the error.
 * Every other nonzero code only reports the error. Once the listener is null, nothing happens.
 */
package findfriend.presenter;

import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import findfriend.contract.NewFriendView.NewFriendListener;

//邀请进去群
public class InviteMemberCallback2 extends CacheHolder<InviteChatRoomMemberResponse> {
    private final NewFriendPresenter presenter;

    public InviteMemberCallback2(NewFriendPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int bizCode, InviteChatRoomMemberResponse response) {
        NewFriendListener listener = presenter.listener;
        if (listener == null)
            return;

        if (bizCode == 0) {
            CoreProvider.getInstance().getUnionRequestModule().deleteRequest(response.iChatRoomId, response.pcUserName);
            presenter.listener.onRefreshEnd();
        } else {
            // With -49 the request is removed as well, so it leaves the list while the error is
            // still reported.
            if (bizCode == -49) {
                CoreProvider.getInstance().getUnionRequestModule().deleteRequest(response.iChatRoomId, response.pcUserName);
                presenter.listener.onRefreshEnd();
            }
            presenter.listener.onError(bizCode, null);
        }
    }

}
