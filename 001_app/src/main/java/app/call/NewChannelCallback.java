/*
 * Handles the reply to opening a new call channel. On success it stores the room key, SDK key and
 * own uid on the presenter, creates an RTC engine for the returned SDK type and sets it up with a
 * new VoiceRoomSession, then sends a member update and refreshes the view. A nonzero code or null
 * reply reports onCallFailed instead.
 */
package app.call;

import com.syvitia.android.im.core.response.VoipNewChannelResp;

import app.chat.voice.ui.VoiceRoomSession;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.rtc.RtcControllerFactory;
import voip.call.view.VoipCallView;

public class NewChannelCallback extends CacheHolder<VoipNewChannelResp> {
    public final ChatVoicePresenter presenter;

    @Override
    public void onEvent2(int code, VoipNewChannelResp resp) {
        if (code == 0 && resp != null) {
            presenter.updateMemberNames(presenter.members);
            String roomKey = resp.pcRoomKey;
            presenter.roomKey = roomKey;

            String sdkKey = resp.pcSdkKey;
            presenter.sdkKey = sdkKey;

            int uid = resp.iUid;
            presenter.myUid = uid;

            int sdkType = resp.iSdkType;
            presenter.voipEngine = RtcControllerFactory.create(sdkType);
            // With no engine for this SDK type, setup is skipped, but the member update and view
            // refresh still run.
            if (presenter.voipEngine != null) {
                VoiceRoomSession session = new VoiceRoomSession(1);
                presenter.callSession = session;
                // setupEngine reads the presenter fields just assigned, so those assignments must
                // come first.
                presenter.voipEngine.setupEngine(presenter.getActivity(), presenter.sdkKey, presenter.myUid, presenter.callSession);
            }

            // A null current list makes each accepted invitee status 3 rather than the group
            // waiting status 12.
            int mode = presenter.getCallModeOf();
            presenter.sendMemberUpdate(null, mode, presenter.members);

            VoipCallView.Listener listener = presenter.callView;
            if (listener != null) {
                listener.onCallUpdated();
            }
        } else {
            VoipCallView.Listener listener = presenter.callView;
            if (listener != null) {
                listener.onCallFailed();
            }
        }
    }

    public NewChannelCallback(ChatVoicePresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }
}
