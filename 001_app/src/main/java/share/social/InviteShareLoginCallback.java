/*
 * Handles the Facebook login that comes before an invite share for InviteShareActivity. Success
 * moves on to the share, cancel only hides loading, and an error hides loading and shows the
 * invalid token message.
 */
package share.social;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.share.InviteShareActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class InviteShareLoginCallback implements FacebookCallback<LoginResult> {

    public final InviteShareActivity activity;

    public InviteShareLoginCallback(InviteShareActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Login was only a prerequisite. Success starts the share directly, and exceptions from it
        // hide loading and show the invalid token message.
        try {
            InviteShareActivity.startFacebookShare(activity);
        } catch (Exception e) {
            activity.showLoading(false);
            ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
        }
    }

    @Override
    public void onCancel() {
        // A cancelled login shows no message; only the loading indicator goes away.
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException e) {
        activity.showLoading(false);
        ToastUtil.showShort(activity.getString(R.string.err_txt_fb_token_invalid));
    }

}
