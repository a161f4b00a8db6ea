/*
 * Receives the reply to a chat-room join request sent with verify text and passes the error code
 * and response to the chat-room presenter's listener's onVerified; a reply that carries no
 * response is dropped.
 */
package app.game.profile;

import com.syvitia.android.im.core.response.VerifyChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 发送群加入申请
 */
public class ChatRoomApplyCallback extends CacheHolder<VerifyChatRoomMemberResponse> {

    public final GameChatRoomPresenter owner;

    public ChatRoomApplyCallback(GameChatRoomPresenter presenter, RefTracker holder) {
        super(holder);
        this.owner = presenter;
    }

    @Override
    public void onEvent2(int errCode, VerifyChatRoomMemberResponse resp) {
        if (resp == null)
            return;

        GameChatRoomPresenter.getPresenter(owner).onVerified(errCode, resp);
    }
}
