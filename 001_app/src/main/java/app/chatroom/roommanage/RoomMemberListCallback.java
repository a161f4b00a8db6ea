/*
 * Handles the reply to removeMember, member operation 5. It updates the presenter's cached lists,
 * then reports the errCode, user name and updated map to onSearchLoaded.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import bolts.Task;

public class RoomMemberListCallback
    extends CacheHolder<BigRoomMemberOptResp> {

    public final ChatRoomMemberPresenter presenter;
    public final String userName;

    public RoomMemberListCallback(ChatRoomMemberPresenter presenter, RefTracker router, String userName) {
        super(router);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onEvent2(int errCode, BigRoomMemberOptResp response) {
        if (presenter.getListener() != null) {
            // drop the member from the cached lists, then report on the UI thread
            presenter.getMemberOnRemove(userName).continueWith(task -> {
                presenter.getListener().onSearchLoaded(errCode, userName, presenter.getMembersByType());
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
