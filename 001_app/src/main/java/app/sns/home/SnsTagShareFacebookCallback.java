/*
 * Facebook share callback for the tag share screen. Every outcome turns off the loading view.
 * Success also closes the screen, failure shows a toast, and cancel does nothing more.
 */
package app.sns.home;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

/**
 *      faceboo回调
 */
public class SnsTagShareFacebookCallback implements FacebookCallback<Sharer.Result> {

    final SnsTagShareActivity activity;


    public SnsTagShareFacebookCallback(SnsTagShareActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Sharer.Result result) {
        // A success toast is shown only when the package checked here is not installed on the
        // device.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.showLoading(false);
        // The loading view is hidden before the screen is finished.
        activity.finish();
    }


    @Override
    public void onError(FacebookException error) {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.more_social_msg_share_fail);
    }


    @Override
    public void onCancel() {
        // Cancel keeps the screen open and shows no message.
        activity.showLoading(false);
    }

}
