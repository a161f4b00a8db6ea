/*
 * Finishes war channel creation from the server reply. On success it stores the room key and SDK
 * room name, marks the channel active with the mic open, and reloads the channel key. It also
 * saves the room id in config, builds an RTC controller for the reply's SDK type and joins the
 * channel. It then either leaves because another member is active, or updates the member list and
 * notifies the view, and finally refreshes any visible float window and the notification. On
 * failure it clears the active and mic flags, reloads the key, blanks the saved room id, toasts a
 * message and reports the failure to the view.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.model.VoipStatusItem;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.pelvobex.R;

import app.chat.voice.ui.VoiceRoomSession;
import app.error.ErrorMessages;
import app.game.storage.MingleConfig;
import app.listener.CacheHolder;
import app.notify.NotifyCenter;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import app.rtc.RtcControllerFactory;
import com.syvitia.util2.LogUtils;
import app.assist.floatwindow.FloatWindowManager;
import app.assist.floatwindow.WarVoiceFloatManager;

import java.util.Arrays;
import java.util.List;

/**
 * Callback for channel creation.
 */
public class WarChannelCreateCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;

    public WarChannelCreateCallback(WarChannelPresenter presenter, RefTracker aliveToken) {
        super(aliveToken);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, WarVoipChannelOpResp response) {
        LogUtils.debug("WarChannelPresenter", "WarChannelPresenter acceptWarVoipChannel:code:" + status);
        if (status == 0 && response != null) {
            // The sync array is wrapped as a list and copied back to an array because
            // convertStatusItems takes an array, while hasActiveOtherMember below takes the list.
            List<VoipStatusItem> syncList = Arrays.asList(response.ptSyncList);
            VoipStatusItem[] items = syncList.toArray(new VoipStatusItem[syncList.size()]);
            List<ChatVideoStatusBean> members = presenter.convertStatusItems(items, WarChannelPresenter.getCallerName(presenter));

            WarChannelPresenter.setRoomKey(presenter, response.pcRoomKey);
            WarChannelPresenter.setPcRoomName(presenter, response.pcSdkKey);
            WarChannelPresenter.setWarChannelActive(presenter, true);
            WarChannelPresenter.setMicOpen(presenter, true);

            presenter.loadChannelKey(WarChannelPresenter.getRoomId(presenter), WarChannelPresenter.getGroupType(presenter));

            // The room id is saved under key_war_channel_create and committed at once; the failure
            // path writes an empty string to the same key.
            MingleConfig.getInstance().putString2("key_war_channel_create", String.valueOf(WarChannelPresenter.getRoomId(presenter)));
            MingleConfig.getInstance().commitChanges();

            // When the factory returns null, engine setup and the join are skipped, but the member
            // and window steps below still run.
            WarChannelPresenter.setRtcController(presenter, RtcControllerFactory.create((int) response.iSdkType));
            if (WarChannelPresenter.getRtcController(presenter) != null) {
                WarChannelPresenter.setVoiceSession(presenter, new VoiceRoomSession(3));
                WarChannelPresenter.getRtcController(presenter).setupEngine(WarChannelPresenter.getAppContext(presenter), WarChannelPresenter.getSdkKey(presenter),
                        WarChannelPresenter.getUserId(presenter), WarChannelPresenter.getVoiceSession(presenter));
                WarChannelPresenter.getRtcController(presenter).joinChannel(WarChannelPresenter.getSdkKey(presenter), WarChannelPresenter.getRoomKey(presenter),
                        WarChannelPresenter.getUserId(presenter), true);
            }

            if (presenter.hasActiveOtherMember(syncList)) {
                presenter.leaveChannel(false);
            } else {
                presenter.updateMemberList(members);

                // Officers get an onMemberAdded message and no toast; other users get
                // onCreateSuccess plus the connected toast.
                if (WarChannelPresenter.isOfficer(presenter)) {
                    if (WarChannelPresenter.getView(presenter) != null) {
                        WarChannelPresenter.getView(presenter).onMemberAdded(
                                WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_connectedofficer)
                        );
                    }
                } else {
                    if (WarChannelPresenter.getView(presenter) != null) {
                        WarChannelPresenter.getView(presenter).onCreateSuccess();
                    }
                    ToastUtil.showResShort(R.string.groupchat_warchannel_txt_connected);
                }
            }

            // Each float window is refreshed only if it is already showing, so a successful create
            // does not open one on its own.
            if (WarVoiceFloatManager.isSmallWindowShowing()) {
                WarVoiceFloatManager.showSmallWindow(true);
                FloatWindowManager.setSmallWarIcon(WarChannelPresenter.isOfficer(presenter));
            }

            if (FloatWindowManager.isSmallVisible()) {
                WarChannelPresenter.refreshFloatWindow(presenter);
                FloatWindowManager.showSmallWindow(1);
            }
            // The notification is rebuilt with the officer flag passed in two argument positions,
            // along with the current muted state.
            NotifyCenter.getContactHelper(WarChannelPresenter.getAppContext(presenter)).notifyWarChannel(false, null, WarChannelPresenter.getRoomName(presenter), false, WarChannelPresenter.isOfficer(presenter), WarChannelPresenter.isMuted(presenter), WarChannelPresenter.isOfficer(presenter));
        } else {
            WarChannelPresenter.setWarChannelActive(presenter, false);
            WarChannelPresenter.setMicOpen(presenter, false);

            presenter.loadChannelKey(WarChannelPresenter.getRoomId(presenter), WarChannelPresenter.getGroupType(presenter));

            MingleConfig.getInstance().putString2("key_war_channel_create", "");
            MingleConfig.getInstance().commitChanges();

            String message = ErrorMessages.get(status);
            // Two codes get their own texts: -131 uses groupchat_warchannel_txt_repeattips and
            // -130 uses groupchat_warchannel_txt_beusedtips. Any other status keeps the text from
            // ErrorMessages.get(status), and an empty text shows no toast.
            if (status == -131) {
                message = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_repeattips);
            } else if (status == -130) {
                message = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_beusedtips);
            }

            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            }

            // showSmallWindow(0) runs before the view check, so the float window is updated even
            // when no view is attached.
            FloatWindowManager.showSmallWindow(0);

            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onCreateFailed();
            }
        }
    }
}
