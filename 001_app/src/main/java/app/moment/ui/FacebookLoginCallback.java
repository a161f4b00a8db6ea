package app.moment.ui;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

/**
 * Cancel and error hide the progress indicator. Success continues in the activity.
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final SnsDetailActivity activity;

    public FacebookLoginCallback(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult result) {
        // Any exception from the follow-up is caught, so success never throws out of this
        // callback; it hides the progress indicator and shows the error toast.
        try {
            SnsDetailActivity.callShareToFacebook(activity);
        } catch (Exception e) {
            activity.showLoading(false);
            ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
        }
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException e) {
        activity.showLoading(false);
        ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
    }
}
