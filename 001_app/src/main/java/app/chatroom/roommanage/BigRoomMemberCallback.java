/*
 * Reacts to a big-room member operation response by reloading the room's members and then passing
 * the event, the room id and the presenter's members grouped by type to the presenter's listener.
 * The tracker goes to CacheHolder.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import bolts.Task;

public class BigRoomMemberCallback extends CacheHolder<BigRoomMemberOptResp> {
    public final String roomId;
    public final ChatRoomMemberPresenter presenter;

    public BigRoomMemberCallback(ChatRoomMemberPresenter presenter, RefTracker tracker, String roomId) {
        super(tracker);
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public void onEvent2(int event, BigRoomMemberOptResp response) {
        // When the presenter has no listener, nothing is reloaded.
        if (ChatRoomMemberPresenter.getListener(presenter) != null) {
            // reload the room members, then report the result on the UI executor
            presenter.getMemberOnAdd(roomId).continueWith(__ -> {
                ChatRoomMemberPresenter.getListener(presenter)
                        .onOpResult(event, roomId, ChatRoomMemberPresenter.getMembersByType(presenter));
                return null;
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
