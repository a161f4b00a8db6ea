/*
 * Handles the reply to cancelling a call invite; onEvent2 takes no action for any error code or
 * response, so the call state and view stay as they were.
 */
package app.call;

import com.syvitia.android.im.core.response.VoipCancelInviteResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class CancelInviteCallback extends CacheHolder<VoipCancelInviteResp> {
    public final ChatVoicePresenter presenter;

    @Override
    public void onEvent2(int errCode, VoipCancelInviteResp voipCancelInviteResp) {

    }

    public CancelInviteCallback(ChatVoicePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }
}
