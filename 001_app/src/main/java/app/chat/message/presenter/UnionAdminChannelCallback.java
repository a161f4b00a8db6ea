/*
 * Receives the reply to a union's admin-channel creation from
 * ChatGroupPresenter.createAdminChannel. It mirrors the game room callback's handling.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.CreateAdminChannelResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UnionAdminChannelCallback extends CacheHolder<CreateAdminChannelResponse> {

    public final ChatGroupPresenter presenter;

    public UnionAdminChannelCallback(ChatGroupPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, CreateAdminChannelResponse param) {
        if (ChatGroupPresenter.getChatView(presenter) == null) {
            return;
        }
        // Only code 0 with a response and a nonzero room id counts as success. Any other
        // combination reports the raw code to setUnread, including 0.
        if (errCode == 0 && param != null && param.iChatRoomId != 0) {
            ChatGroupPresenter.getChatView(presenter).setLastTime(param.iChatRoomId);
        } else {
            ChatGroupPresenter.getChatView(presenter).setUnread(errCode);
        }
    }
}
