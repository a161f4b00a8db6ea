/*
 * Handles the server reply to a request that creates a war voip channel. On success it records the
 * current user as owner and stores the room key and the active, mic and connected flags on the
 * presenter. It then requests the channel key, persists the room id, builds an RTC controller from
 * the reply's SDK type and joins the voice channel, then notifies the view. On failure it shows an
 * error toast, shows the small window with 0 and reports onCreateFailed. All channel state is read
 * and written through the presenter's static accessors.
 */
package app.voip.warchannel.callback;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.assist.floatwindow.FloatWindowManager;
import app.chat.voice.ui.VoiceRoomSession;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.game.storage.MingleConfig;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import app.rtc.RtcControllerFactory;

import com.syvitia.android.im.core.response.NewCreateWarVoipChannelResp;
import com.syvitia.android.pelvobex.R;

public class CreateChannelCallback extends CacheHolder<NewCreateWarVoipChannelResp> {
    public final WarChannelPresenter presenter;

    public CreateChannelCallback(WarChannelPresenter presenter, RefTracker tracker) {
        super(tracker);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int icode, NewCreateWarVoipChannelResp response) {
        LogUtils.debug("WarChannelPresenter", "WarChannelPresenter newCreateWarVoipChannel:icode:" + icode);
        LogUtils.debug("WarChannelPresenter", "--newCreateWarVoipChannel onResult ret: " + icode + " data: " + response);
        // A non-zero code and a zero code with a null body both take the failure branch.
        if (icode == 0 && response != null) {
            WarChannelPresenter.setOwnerName(presenter, CoreProvider.getInstance().getCurrentUser().getUserName());
            WarChannelPresenter.setRoomKey(presenter, response.pcRoomKey);
            WarChannelPresenter.setChannelActive(presenter, true);
            WarChannelPresenter.setMicOpen(presenter, true);
            presenter.loadChannelKey(WarChannelPresenter.getRoomId(presenter), WarChannelPresenter.getGroupType(presenter));
            // The room id is stored as a string under this key and committed right away, so the
            // created channel is recorded before any later step runs.
            MingleConfig.getInstance().putString2("key_war_channel_create", String.valueOf(WarChannelPresenter.getRoomId(presenter)));
            MingleConfig.getInstance().commitChanges();
            WarChannelPresenter.setConnected(presenter, true);
            WarChannelPresenter.setPcRoomName(presenter, response.pcSdkKey);
            // The reply's SDK type is narrowed to int for the factory. When no controller comes
            // back, engine setup and join are skipped, but the view and float window below are
            // still updated.
            WarChannelPresenter.setRtcController(presenter, RtcControllerFactory.create((int) response.iSdkType));
            if (WarChannelPresenter.getRtcController(presenter) != null) {
                WarChannelPresenter.setVoiceRoomSession(presenter, new VoiceRoomSession(3));
                // The engine is set up with the voice session created on the line above before
                // joinChannel is called on the same controller. Both calls read the SDK key and
                // user id from the presenter.
                WarChannelPresenter.getRtcController(presenter).setupEngine(WarChannelPresenter.getAppContext(presenter), WarChannelPresenter.getSdkKey(presenter),
                        WarChannelPresenter.getUserId(presenter), WarChannelPresenter.getVoiceSession(presenter));
                WarChannelPresenter.getRtcController(presenter).joinChannel(WarChannelPresenter.getSdkKey(presenter), WarChannelPresenter.getRoomKey(presenter),
                        WarChannelPresenter.getUserId(presenter), true);
            }
            if (WarChannelPresenter.getView(presenter) != null) {
                IGGAgent.getInstance().onEvent("01080103");
                WarChannelPresenter.getView(presenter).onChannelJoined();
            }
            // The float window is refreshed only if the small window is already visible; success
            // passes 1 here, while the failure branch passes 0.
            if (FloatWindowManager.isSmallVisible()) {
                WarChannelPresenter.showFloatWindow(presenter);
                FloatWindowManager.showSmallWindow(1);
            }
            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onCreateSuccess();
            }
        } else {
            // The generic message for the code is replaced by a channel-specific string for -131
            // and -130. If the result is empty, no toast is shown.
            String s = ErrorMessages.get(icode);
            if (icode == -131) {
                s = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_repeattips);
            } else if (icode == -130) {
                s = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_beusedtips);
            }
            if (!TextUtils.isEmpty(s)) {
                ToastUtil.showShort(s);
            }
            FloatWindowManager.showSmallWindow(0);
            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onCreateFailed();
            }
        }
    }
}
