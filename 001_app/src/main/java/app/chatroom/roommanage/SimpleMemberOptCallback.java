/*
 * Handles the reply to the member operation sent by SimpleMemberOptPresenter.joinRoom. On code 0
 * it uses the group id captured when the request was sent to build the big-room id string that the
 * view receives.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;

public class SimpleMemberOptCallback extends CacheHolder<BigRoomMemberOptResp> {
    private final long groupId;
    private final SimpleMemberOptPresenter presenter;

    public SimpleMemberOptCallback(SimpleMemberOptPresenter p, RefTracker caster, long groupId) {
        super(caster);
        this.presenter = p;
        this.groupId = groupId;
    }

    @Override public void onEvent2(int errCode, BigRoomMemberOptResp resq) {
        if (errCode == 0) {
            // The id string is built from the stored group id, and the reply object is not read.
            String groupName = ChatRoomUtils.makeBigRoomId(groupId);
            if (presenter.view != null) {
                presenter.view.onJoinError(groupName);
            }
        } else {
            // Non-zero codes go to onRequestFailed. With a null view the reply is dropped.
            if (presenter.view != null) {
                presenter.view.onRequestFailed(errCode);
            }
        }
    }
}
