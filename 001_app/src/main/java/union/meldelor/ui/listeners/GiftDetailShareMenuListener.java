/*
 * Sends a chosen share menu item on the gift detail share screen down its own path: forward to
 * chat, Facebook, WhatsApp or the activity's chooser share. The chat and Facebook paths first need
 * a network connection, and each logs its own analytics event. The chat path also lets the login
 * prompt take over. Any other menu id does nothing.
 */
package union.meldelor.ui.listeners;

import app.analytics2.IGGAgent;
import com.syvitia.android.fenbevo.ui.union.meldelor.GiftDetailShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.util.DeviceUtils;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;

public class GiftDetailShareMenuListener implements ShareMenuItemListener {

    private final GiftDetailShareActivity activity;

    public GiftDetailShareMenuListener(GiftDetailShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ShareMenuItem item) {
        ShareMenuId id = item.getMenuId();
        switch (id) {
            case SHARE_CHAT:
                // With no network, the only thing that happens is the network-error toast call; no
                // picker opens and no event is logged.
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                    return;
                }

                // A true return means the login path took the tap, so the user picker is not
                // opened.
                if (LoginTipsManager.getInstance().loginIfEnabled(activity)) {
                    return;
                }

                ForwardActivity.startPickUser(activity, "", false, 10);
                IGGAgent.getInstance().onEvent("05030102");
                break;
            case FB:
                if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
                    ErrorMessages.toastNetErrorIfStale();
                    return;
                }
                IGGAgent.getInstance().onEvent("05030105");
                // The wait text is shown before triggerShare. GiftDetailFacebookCallback later
                // calls setBusy(false) when the share ends.
                activity.showProgress2(activity.getString(R.string.group_profile_share_txt_waitfb), true, true);
                GiftDetailShareActivity.triggerShare(activity);
                break;
            case WHATS_APP:
                // WhatsApp gets the share text and the game share title joined by a newline, with
                // no network check.
                String textImage = GiftDetailShareActivity.getShareText(activity) + "\n" + GiftDetailShareActivity.getGameShareTitle(activity);
                GiftDetailShareActivity.shareImage(activity, textImage, null);
                break;
            case OTHERMORE:
                activity.shareByChooser(activity);
                break;
            default:
                break;
        }
    }

}
