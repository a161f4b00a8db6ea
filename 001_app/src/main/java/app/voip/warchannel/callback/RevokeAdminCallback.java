/*
 * Handles the reply to revoking a member's mic or admin role. On success it sets flag 2 on every
 * status entry with that user name and tells the view, using the reply's pcUserName, about each
 * entry that isCurrentUser accepts. If the revoked user is the current user, it turns the float
 * war icon off and clears the on-mic flag. It then refreshes through the view or
 * updateVoipControls. Failures are reported only while a view is attached.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.assist.floatwindow.FloatWindowManager;
import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.fenbevo.model.ChatVideoStatusBean;
import com.syvitia.android.im.core.response.WarVoipChannelOpResp;

public class RevokeAdminCallback extends CacheHolder<WarVoipChannelOpResp> {
    public final WarChannelPresenter presenter;
    public final String userName;

    public RevokeAdminCallback(WarChannelPresenter presenter, RefTracker tracker, String userName) {
        super(tracker);
        this.presenter = presenter;
        this.userName = userName;
    }

    @Override
    public void onEvent2(int icode, WarVoipChannelOpResp response) {
        LogUtils.debug("WarChannelPresenter", "WarChannelPresenter cancelMemberAdmin:code:" + icode);
        if (icode == 0 && response != null) {
            if (WarChannelPresenter.getStatusList(presenter) != null && WarChannelPresenter.getStatusList(presenter).size() > 0) {
                for (ChatVideoStatusBean b : WarChannelPresenter.getStatusList(presenter)) {
                    // There is no break here, so every matching entry gets flag 2. The same pass
                    // also checks each entry for the current user.
                    if (userName.equals(b.userName)) {
                        b.flag = 2;
                    }
                    // This check is independent of the name match above. onAdminRevoked fires once
                    // for each entry that isCurrentUser accepts.
                    if (presenter.isCurrentUser(b) && WarChannelPresenter.getView(presenter) != null) {
                        WarChannelPresenter.getView(presenter).onAdminRevoked(response.pcUserName);
                    }
                }
            }
            // Only this comparison guards against an empty name. The other equals calls on
            // userName need it to be non-null.
            if (!TextUtils.isEmpty(userName) && userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                FloatWindowManager.setSmallWarIcon(false);
            }
            if (userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                WarChannelPresenter.setOnMic(presenter, false);
            }
            if (WarChannelPresenter.getView(presenter) != null) {
                WarChannelPresenter.getView(presenter).onChannelJoined();
            } else {
                presenter.updateVoipControls();
            }
            if (userName.equals(CoreProvider.getInstance().getCurrentUser().getUserName())) {
                WarChannelPresenter.setOnMic(presenter, false);
            }
        } else if (WarChannelPresenter.getView(presenter) != null) {
            String s = ErrorMessages.get(icode);
            if (!TextUtils.isEmpty(s)) {
                ToastUtil.showShort(s);
            }
            WarChannelPresenter.getView(presenter).onError();
        }
    }
}
