/*
 * Handles the reply to answering a call: on status 0 with a response whose answer type is 1, it
 * joins the RTC channel, syncs the members and asks the call view to refresh.
 */
package app.call;

import com.syvitia.android.im.core.response.VoipAnswerResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.rtc.RtcController;

// Callback for answer event
public class AnswerCallback extends CacheHolder<VoipAnswerResp> {
    public final ChatVoicePresenter presenter;

    @Override
    public void onEvent2(int status, VoipAnswerResp resp) {
        // Any nonzero status, a null response or another answer type leaves the presenter and view
        // untouched.
        if (status == 0 && resp != null && resp.iAnswerType == 1) {
            if (presenter.voipEngine != null) {
                RtcController engine = presenter.voipEngine;
                String sdkKey = ChatVoicePresenter.getSdkKey(presenter);
                String roomKey = ChatVoicePresenter.getRoomKey(presenter);
                int uid1 = ChatVoicePresenter.getMyUidOf(presenter);
                engine.joinChannel(sdkKey, roomKey, uid1, false);
            }
            // Exceptions are printed and swallowed so the view refresh below still happens.
            try {
                presenter.syncMembers();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (presenter.callView != null) {
                presenter.callView.onCallUpdated();
            }
        }
    }

    public AnswerCallback(ChatVoicePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }
}
