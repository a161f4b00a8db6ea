/*
 * Receives the Facebook login result for NewsShareActivity. Cancel and error both end the loading
 * indicator. A login error and a failure to start the share show the same invalid token message.
 */
package app.news.listener;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.news.NewsShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    public final NewsShareActivity activity;

    public FacebookLoginCallback(NewsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        try {
            // A successful login continues straight into the share flow. An exception from
            // starting it hides loading and shows the invalid token message.
            NewsShareActivity.startFacebookShare(activity);
        } catch (Exception e) {
            activity.showLoading(false);
            ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
        }
    }

    @Override
    public void onCancel() {
        // A cancelled login shows no message.
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException error) {
        activity.showLoading(false);
        ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
    }
}
