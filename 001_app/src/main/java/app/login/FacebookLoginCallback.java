/*
 * Receives Facebook login results for the pre-login screen. Cancel only hides the loading
 * indicator. An error reports an "fbRegFail" step, hides loading and shows a toast chosen from the
 * error message. Success stores the user id and token on the activity and starts linking them.
 */
package app.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.login.PreLoginActivity;
import com.syvitia.android.pelvobex.R;

import app.analytics.event.SignStepEvent;
import app.chat.room.LogHelper;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final PreLoginActivity activity;

    public FacebookLoginCallback(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.showLoading(false);
    }

    @Override
    public void onError(FacebookException error) {
        try {
            // The analytics call is guarded so a failure there cannot skip hiding the loading
            // indicator and showing the toast; only a log line is written instead.
            SignStepEvent.reportWithInfo("fbRegFail", error.toString());
        } catch (Exception e) {
            LogUtils.errorLink("PreLoginActivity FacebookCallback onError reportEvent = " + LogHelper.getStackTraceString(error));
        }
        activity.showLoading(false);
        // An error message of exactly "4" selects the system-time toast; any other message,
        // including null, gets the invalid-token toast.
        if (String.valueOf(4).equals(error.getMessage())) {
            ToastUtil.showResMessage(R.string.login_err_systemtime, 1);
        } else {
            ToastUtil.showResMessage(R.string.err_txt_fb_token_invalid, 1);
        }
        LogUtils.errorLink("PreLoginActivity FacebookCallback onError = " + LogHelper.getStackTraceString(error));
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        try {
            // The id and token stay on the activity so PreLoginAuthCallback can restart the link
            // with them after a configuration reply.
            activity.facebookUserId = loginResult.getAccessToken().getUserId();
            activity.facebookToken = loginResult.getAccessToken().getToken();

            SignStepEvent.report("importYes");

            PreLoginActivity.setWaitingForResult(activity, false);
            PreLoginActivity.startFacebookLink(activity, activity.facebookUserId, activity.facebookToken);
        } catch (Exception e) {
            // Any exception while reading the token or starting the link is rewrapped and sent
            // through onError, so it gets the same report, toast and log as a login error.
            onError(new FacebookException(e.getMessage()));
        }
    }

}
