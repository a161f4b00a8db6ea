/*
 * Handles the reply to a request that changes a voice or video room. On success, and only while
 * the presenter has a call view, it tells the view the call disconnected. It then acts on the
 * action type given at construction: it either shows one tip and sends a fresh voip request, or
 * shows another tip and unmutes video.
 */
package app.call;

import app.parse.util.ToastUtil;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.android.im.core.response.ModVoipRoomResp;
import com.syvitia.android.pelvobex.R;

public class ModVoipRoomCallback extends CacheHolder<ModVoipRoomResp> {

    public final ChatVoicePresenter presenter;
    public final int actionType;

    public ModVoipRoomCallback(ChatVoicePresenter presenter, RefTracker refTracker, int actionType) {
        super(refTracker);
        this.presenter = presenter;
        this.actionType = actionType;
    }

    @Override
    public void onEvent2(int errCode, ModVoipRoomResp rsp) {
        // A nonzero error code or a null reply is ignored silently, so the view and presenter stay
        // as they were.
        if (errCode == 0 && rsp != null) {

            if (presenter.callView != null) {
                presenter.callView.onCallDisconnected();
                // Action type 1 shows the video tip and re-requests the room with the presenter's
                // SDK key, room key and own uid; every other value shows the voice tip and turns
                // video muting off.
                if (actionType == 1) {
                    ToastUtil.showResShort(R.string.chat_videosim_txt_turnvoicetips);

                    presenter.sendVoipRequestAlt(ChatVoicePresenter.getSdkKey(presenter), ChatVoicePresenter.getRoomKey(presenter), ChatVoicePresenter.getMyUidOf(presenter));
                } else {
                    ToastUtil.showResShort(R.string.chat_voicesim_txt_turnvoicetips);

                    presenter.setVideoMuted(false);
                }
            }
        }
    }
}
