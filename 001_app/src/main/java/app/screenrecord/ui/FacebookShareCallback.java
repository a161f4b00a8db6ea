/*
 * Facebook share result callback for ScreenRecordShareActivity. Every outcome (success, error or
 * cancel) clears the activity's sharing flag, and success also shows a toast when the Facebook app
 * package is not installed.
 */
package app.screenrecord.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    public final ScreenRecordShareActivity activity;

    public FacebookShareCallback(ScreenRecordShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        // The success toast appears only when the native app is absent; with the app installed,
        // this callback shows no toast.
        if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
            ToastUtil.showResShort(R.string.more_social_msg_share_success);
        }
        activity.setSharing(false);
    }

    @Override
    public void onError(FacebookException e) {
        activity.setSharing(false);
    }

    @Override
    public void onCancel() {
        activity.setSharing(false);
    }

}
