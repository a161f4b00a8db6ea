/*
 * Handles the reply to a mic toggle in the war channel. On success it flips the presenter's muted
 * state, sets the target member's flag to match, shows a toast, refreshes the notification and
 * tells the view. On failure it acts only while a view is attached: it toasts the error text and
 * reports an error to the view.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.notify.NotifyCenter;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;

public class MicToggleCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;
    public final String targetUserName;

    public MicToggleCallback(WarChannelPresenter presenter, RefTracker aliveToken, String targetUserName) {
        super(aliveToken);
        this.presenter = presenter;
        this.targetUserName = targetUserName;
    }

    @Override
    public void onEvent2(int status, WarVoipChannelOpResp response) {
        if (status == 0 && response != null) {
            // The new muted value comes from inverting the stored one, not from the response, so
            // every step below sees the state after the toggle.
            WarChannelPresenter.setMuted(presenter, !WarChannelPresenter.isMuted(presenter));

            if (WarChannelPresenter.getMembers(presenter) != null && WarChannelPresenter.getMembers(presenter).size() > 0) {
                for (ChatVideoStatusBean bean : WarChannelPresenter.getMembers(presenter)) {
                    // Every member whose user name matches the target gets flag 3 when now muted
                    // and flag 1 when unmuted; for example, muted false before the reply becomes
                    // true, so the flag becomes 3.
                    if (targetUserName.equals(bean.userName)) {
                        if (WarChannelPresenter.isMuted(presenter)) {
                            bean.flag = 3;
                        } else {
                            bean.flag = 1;
                        }
                    }
                }
            }

            ToastUtil.showResShort(WarChannelPresenter.isMuted(presenter) ? R.string.groupchat_warchannel_txt_habmicrotips : R.string.groupchat_warchannel_txt_microontips);

            NotifyCenter.getContactHelper(WarChannelPresenter.getAppContext(presenter)).notifyWarChannel(false, null, WarChannelPresenter.getRoomName(presenter), false, true, WarChannelPresenter.isMuted(presenter), WarChannelPresenter.isOfficer(presenter));

            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onChannelJoined();
            }
        } else if (WarChannelPresenter.getView(presenter) != null) {
            String message = ErrorMessages.get(status);
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.showShort(message);
            }
            WarChannelPresenter.getView(presenter).onError();
        }
    }
}
