/*
 * Handles the Facebook login result for LoginActivity. On success it stores the user id and token
 * on the activity and starts linking them; on error or cancel it clears the in-progress flag and
 * hides the wait dialog.
 */
package app.login;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.pelvobex.R;

import app.analytics.event.SignStepEvent;
import app.chat.room.LogHelper;
import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;

public class LoginFacebookCallback implements FacebookCallback<LoginResult> {

    private final LoginActivity activity;

    public LoginFacebookCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        // Any exception while reading the token or starting the link becomes a FacebookException
        // sent through onError, so the UI is reset the same way as a real failure.
        try {
            activity.fbUserId = loginResult.getAccessToken().getUserId();
            activity.fbToken = loginResult.getAccessToken().getToken();

            SignStepEvent.report("importYes");

            LoginActivity.loginFacebookLinkFor(activity, activity.fbUserId, activity.fbToken);
        } catch (Exception e) {
            final String message = e.getMessage();
            onError(new FacebookException(message));
        }
    }

    @Override
    public void onError(FacebookException e) {
        LoginActivity.setAuthInProgress(activity, false);
        activity.showWaitDialog(false);
        try {
            SignStepEvent.reportWithInfo("fbRegFail", e.toString());
        } catch (Exception reportError) {
            LogUtils.errorLink("PreLoginActivity FacebookCallback onError reportEvent = " +
                    LogHelper.getStackTraceString(e));
        }
        // The message is compared with the string "4": a match shows the system-time error,
        // anything else, including a null message, shows the invalid-token error.
        String sysTime = String.valueOf(4);
        if (sysTime.equals(e.getMessage())) {

            ToastUtil.showResMessage(R.string.login_err_systemtime, 1);
        } else {

            ToastUtil.showResMessage(R.string.err_txt_fb_token_invalid, 1);
        }

        LogUtils.errorLink("LoginActivity FacebookCallback onError = " +
                LogHelper.getStackTraceString(e));
    }

    @Override
    public void onCancel() {
        LoginActivity.setAuthInProgress(activity, false);
        activity.showWaitDialog(false);
    }

}
