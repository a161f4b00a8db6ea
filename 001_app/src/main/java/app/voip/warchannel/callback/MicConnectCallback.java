/*
 * Handles the reply to putting a user on the mic. On success it sets flag 1 on the first status
 * entry with that user name and toasts a confirmation. It then turns the float window's war icon
 * on, marks the presenter as on mic and refreshes, through the view's onChannelJoined when a view
 * exists or through updateVoipControls otherwise. On failure it toasts an error message and calls
 * the view's onError if one is attached.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.assist.floatwindow.FloatWindowManager;
import app.listener.CacheHolder;
import app.ref.RefTracker;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;
import com.syvitia.android.pelvobex.R;

public class MicConnectCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;
    /**
     * The member whose status entry is updated; it must be non-null, since equals is called on it.
     */
    public final String userName;

    public MicConnectCallback(WarChannelPresenter presenter, RefTracker tracker, String userName) {
        super(tracker);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onEvent2(int icode, WarVoipChannelOpResp response) {
        if (icode == 0 && response != null) {
            if (WarChannelPresenter.getStatusList(presenter) != null && WarChannelPresenter.getStatusList(presenter).size() > 0) {
                for (ChatVideoStatusBean b : WarChannelPresenter.getStatusList(presenter)) {
                    // Only the first entry with this name is updated; the break stops the scan
                    // there.
                    if (userName.equals(b.userName)) {
                        b.flag = 1;
                        break;
                    }
                }
            }
            String tips = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_cncmicsuc);
            if (!TextUtils.isEmpty(tips)) {
                ToastUtil.showShort(tips);
            }
            // The icon and on-mic flag are set on every success, without checking whether userName
            // is the current user.
            FloatWindowManager.setSmallWarIcon(true);
            WarChannelPresenter.setOnMic(presenter, true);
            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onChannelJoined();
            } else {
                presenter.updateVoipControls();
            }
        } else {
            String s = ErrorMessages.get(icode);
            // Code -134 swaps the generic message for a channel-specific string before the
            // emptiness check.
            if (icode == -134) {
                s = WarChannelPresenter.getAppContext(presenter).getString(R.string.groupchat_warchannel_txt_numfull);
            }
            if (!TextUtils.isEmpty(s)) {
                ToastUtil.showShort(s);
            }
            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onError();
            }
        }
    }
}
