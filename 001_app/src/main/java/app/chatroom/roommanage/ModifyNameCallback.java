/*
 * Handles the reply to ModifyNamePresenter.updateName. Code 0 passes the big-room id string built
 * from the group id to the view's onNameSaved, and any other code goes to onError. A null view
 * drops the reply.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.chat.room.ChatRoomUtils;

public class ModifyNameCallback extends CacheHolder<BigRoomMemberOptResp> {
    private final long groupId;
    private final ModifyNamePresenter presenter;

    public ModifyNameCallback(ModifyNamePresenter p, RefTracker caster, long groupId) {
        super(caster);
        this.presenter = p;
        this.groupId = groupId;
    }

    @Override public void onEvent2(int errCode, BigRoomMemberOptResp resq) {
        if (errCode == 0) {
            // The id is built from the group id captured when the request was sent, not read from
            // the reply.
            String roomId = ChatRoomUtils.makeBigRoomId(groupId);
            if (presenter.view != null) {
                presenter.view.onNameSaved(roomId);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onError(errCode);
            }
        }
    }
}
