/*
 * Continues an activity center share after the Facebook login. Cancel only hides the loading
 * indicator, while a login error hides it and shows the invalid token message.
 */
package share.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class ActivitiesCenterLoginCallback implements FacebookCallback<LoginResult> {

    public final ActivitiesCenterShareActivity activity;

    public ActivitiesCenterLoginCallback(ActivitiesCenterShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Login was only a prerequisite. Success goes straight to the share, and exceptions from
        // it hide loading and show an error message.
        try {
            ActivitiesCenterShareActivity.startFacebookShare(activity);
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
