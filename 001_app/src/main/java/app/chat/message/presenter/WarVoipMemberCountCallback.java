/*
 * Receives the war-channel member count requested by ChatGroupPresenter.refreshMemberCount and
 * shows it through the view's setChatId.
 */
package app.chat.message.presenter;

import com.syvitia.android.im.core.response.WarVoipChannelOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class WarVoipMemberCountCallback extends CacheHolder<WarVoipChannelOpResp> {

    public final ChatGroupPresenter presenter;

    public WarVoipMemberCountCallback(ChatGroupPresenter presenter, RefTracker refTracker) {
        super(refTracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errCode, WarVoipChannelOpResp response) {
        // Failures and null responses are ignored, so the view keeps the 0 that refreshMemberCount
        // set before sending the query.
        if (errCode == 0 && response != null) {
            ChatGroupPresenter.getChatView(presenter).setChatId(response.iMemberCount);
        }
    }
}
