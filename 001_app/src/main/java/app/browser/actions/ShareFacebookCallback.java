/*
 * Receives the outcome of a Facebook share started from the share screen. Every outcome hides the
 * loading indicator. Success also closes the screen, while an error shows a failure toast and
 * keeps the screen open.
 */
package app.browser.actions;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.browser.BrowserShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class ShareFacebookCallback implements FacebookCallback<Sharer.Result> {
    public final BrowserShareActivity activity;

    public ShareFacebookCallback(BrowserShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when the Facebook app package is not installed. The
        // screen closes either way.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.showLoading(false);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException fbException) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.more_social_msg_share_fail);
    }
}
