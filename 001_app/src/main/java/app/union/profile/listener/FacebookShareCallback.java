/*
 * Closes the share screen's waiting dialog when a Facebook share finishes, whether it succeeds,
 * fails or is cancelled.
 */
package app.union.profile.listener;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {
    public final UnionProfileShareActivity activity;

    public FacebookShareCallback(UnionProfileShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        final boolean hasFacebookApp = AppUtil.isAppInstalled(activity,
                "com.facebook.katana");//判断是否安装facebook
        // The success toast appears only when the Facebook app package is absent; with the app
        // installed, no toast is shown.
        if (!hasFacebookApp) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.showWaitingDialog(false);
    }

    @Override
    public void onError(FacebookException error) {
        activity.showWaitingDialog(false);
    }

    @Override
    public void onCancel() {
        activity.showWaitingDialog(false);
    }
}
