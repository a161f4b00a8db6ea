/*
 * Handles the reply to the request sent by MemberOptPresenter.joinRoom. Code 0 builds the big-room
 * id string from the group id and passes it to the view's onJoinSuccess.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;

public class MemberOptCallback extends CacheHolder<BigRoomMemberOptResp> {
    private final long groupId;
    private final MemberOptPresenter presenter;

    public MemberOptCallback(MemberOptPresenter p, RefTracker caster, long groupId) {
        super(caster);
        this.presenter = p;
        this.groupId = groupId;
    }

    @Override public void onEvent2(int errCode, BigRoomMemberOptResp resq) {
        if (errCode == 0) {
            // The id string comes from the group id captured when the request was sent, not from
            // the reply, and it is built before the null-view check.
            String groupName = ChatRoomUtils.makeBigRoomId(groupId);
            if (presenter.view != null) {
                presenter.view.onJoinSuccess(groupName);
            }
        } else {
            // Non-zero codes go to onRequestFailed. A null view drops the reply silently.
            if (presenter.view != null) {
                presenter.view.onRequestFailed(errCode);
            }
        }
    }
}
