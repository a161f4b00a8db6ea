package app.voip.warchannel.callback;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.WarVoipChannelOpResp;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.chat.room.ChatRoomUtils;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/**
 * Callback for a request that ends with this client leaving the war channel.
 */
public class WarChannelJoinCallback extends CacheHolder<WarVoipChannelOpResp> {

    public final WarChannelPresenter presenter;

    public WarChannelJoinCallback(WarChannelPresenter presenter, RefTracker aliveToken) {
        super(aliveToken);
        this.presenter = presenter;
    }

    /**
     * On success, the room name is checked as a chat room first, then as a game room, and the
     * matching room's war channel is cleared before leaving with true. A name that is neither only leaves. The
     * view is refreshed on both outcomes.
     */
    @Override
    public void onEvent2(int status, WarVoipChannelOpResp response) {
        if (status == 0 && response != null) {
            if (!TextUtils.isEmpty(WarChannelPresenter.getRoomName(presenter)) 
                    && ChatRoomUtils.isChatRoom(WarChannelPresenter.getRoomName(presenter))) {
                CoreProvider.getInstance().getUnionModule().clearWarChannel(
                        ChatRoomUtils.parseRoomId(WarChannelPresenter.getRoomName(presenter))
                );
            } else if (!TextUtils.isEmpty(WarChannelPresenter.getRoomName(presenter)) 
                    && ChatRoomUtils.isGameRoom(WarChannelPresenter.getRoomName(presenter))) {
                CoreProvider.getInstance().getGameRoomModule().clearWarChannel(
                        ChatRoomUtils.parseRoomId(WarChannelPresenter.getRoomName(presenter))
                );
            }

            presenter.leaveChannel(true);
        } else {
            String message = ErrorMessages.get(status);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            }
        }

        if (WarChannelPresenter.getView(presenter) != null) {
            WarChannelPresenter.getView(presenter).onChannelJoined();
        }
    }
}
