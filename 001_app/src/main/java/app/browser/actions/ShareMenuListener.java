/*
 * Acts on the item picked in the share screen's menu. Facebook, WhatsApp and plain text shares are
 * handled on this screen. Any other menu id is sent back to the caller as an OK result, and the
 * screen closes.
 */
package app.browser.actions;

import android.app.Activity;
import android.content.Intent;

import com.syvitia.android.fenbevo.ui.browser.BrowserShareActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import album.media.ShareUtils;
import app.share.menu.ShareMenuItem;
import app.share.menu.ShareMenuItemListener;
import app.util.DeviceUtils;

public class ShareMenuListener implements ShareMenuItemListener {
    public final BrowserShareActivity activity;

    public ShareMenuListener(BrowserShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onItemSelected(ShareMenuItem shareMenuItem) {
        // Choices are compared by enum ordinal, and that same ordinal is returned under
        // ResultShareId for items this screen does not handle.
        int selection = shareMenuItem.getMenuId().ordinal();
        if (selection == ShareMenuId.FB.ordinal()) {
            if (DeviceUtils.isNetworkConnected(activity.getApplicationContext())) { //检查网络连接
                activity.showLoading(activity.getString(R.string.group_profile_share_txt_waitfb), true);
                BrowserShareActivity.callShareToFacebook(activity);//跳转到脸书来分享
            } else {
                // With no network, the Facebook path only calls the network error helper and never
                // shows the loading indicator.
                ErrorMessages.toastNetErrorIfStale();
            }
        } else if (selection == ShareMenuId.WHATS_APP.ordinal()) {
            BrowserShareActivity.callShare(activity, BrowserShareActivity.getUrl(activity), null);//分享到WhatsApp
        } else if (selection == ShareMenuId.OTHERMORE.ordinal()) {
            ShareUtils.shareText(activity, "", BrowserShareActivity.getUrl(activity)); //通过内容分享处理
        } else {
            Intent intent = new Intent();
            intent.putExtra("ResultShareId", selection);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
