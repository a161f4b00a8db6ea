/*
 * Receives the reply to a game room's admin-channel creation started by
 * ChatGroupPresenter.createAdminChannel and reports the new channel id or the error to the view.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class GameRoomAdminChannelCallback extends CacheHolder<CreateAdminChannelResponse> {

    public final ChatGroupPresenter presenter;

    public GameRoomAdminChannelCallback(ChatGroupPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, CreateAdminChannelResponse param) {
        // Nothing happens when the presenter has no view.
        if (ChatGroupPresenter.getChatView(presenter) == null) {
            return;
        }
        // Success needs code 0, a response and a nonzero room id. Anything else calls setUnread
        // with the code, so a zero code with a missing id reports 0.
        if (errCode == 0 && param != null && param.iChatRoomId != 0) {
            ChatGroupPresenter.getChatView(presenter).setLastTime(param.iChatRoomId);
        } else {
            ChatGroupPresenter.getChatView(presenter).setUnread(errCode);
        }
    }
}
