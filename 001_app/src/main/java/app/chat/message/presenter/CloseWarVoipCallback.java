/*
 * Receives the reply to the war-channel close request made by
 * ChatGroupPresenter.refreshWarChannelStatus and updates that presenter's view.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.CloseWarVoipChannelResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.voip.warchannel.callback.WarChannelPresenter;

public class CloseWarVoipCallback extends CacheHolder<CloseWarVoipChannelResp> {

    public final ChatGroupPresenter presenter;

    public CloseWarVoipCallback(ChatGroupPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, CloseWarVoipChannelResp response) {
        // A nonzero code is handed to the view's showCount. On success the view's items are
        // cleared and WarChannelPresenter's shared instance leaves the channel.
        if (errCode != 0) {
            ChatGroupPresenter.getChatView(presenter).showCount(errCode);
        } else {
            ChatGroupPresenter.getChatView(presenter).clearItems();
            WarChannelPresenter.getInstance().leaveChannel(true);
        }
    }
}
