/*
 * Holds the Facebook share state for one BaseActivity: a prepared link, a share dialog and a login
 * button, all assigned by the caller through public fields. shareToFacebook shows the dialog when
 * a current access token exists and otherwise clicks the login button, and loginCallback calls
 * shareToFacebook again after a successful login. Both callbacks close the activity's waiting
 * dialog on cancel or error, and shareCallback also passes a successful result to the optional
 * ShareResultListener. Nothing here registers these callbacks with a CallbackManager, so that
 * wiring happens outside this class.
 */
package com.syvitia.android.fenbevo.ui.share;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.AppUtil;

public final class FacebookShareHelper {

    public CallbackManager callbackManager;

    public LoginButton loginButton;

    public ShareDialog shareDialog;

    public ShareLinkContent shareContent;

    public ShareResultListener shareListener;

    /**
     * Raw FacebookCallback, so the success argument is an untyped Object; any exception thrown
     * while re-sharing is caught and dropped, and the waiting dialog is not touched on that path.
     */
    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object object) {
            try {
                shareToFacebook();
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancel() {
            activity.showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            activity.showWaitingDialog(false);
            ToastUtil.showToast(activity.getString(R.string.err_txt_fb_token_invalid));
        }
    };

    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            // The success toast appears only when the native Facebook app package is absent on the
            // device.
            if (!AppUtil.isAppInstalled(activity, "com.facebook.katana")) {
                ToastUtil.showToastRes(R.string.more_social_msg_share_success);
            }
            activity.showWaitingDialog(false);
            if (shareListener != null) {
                shareListener.onShareResult(result);
            }
        }

        @Override
        public void onCancel() {
            activity.showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException error) {
            activity.showWaitingDialog(false);
        }
    };

    public BaseActivity activity;

    public FacebookShareHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Shares the prepared content, logging in first when there is no access token.
     */
    public void shareToFacebook() {
        AppUtil.isAppInstalled(activity, "com.facebook.katana");
        if (AccessToken.getCurrentAccessToken() != null) {
            // With a token but no shareContent assigned, nothing is shown and the waiting dialog
            // is left as it is.
            if (shareContent != null) {
                shareDialog.show(shareContent);
            }
        } else {
            // Without a token, clicking the login button starts login, and loginCallback then
            // re-enters this method, so a successful login leads straight into the share dialog.
            loginButton.performClick();
        }
    }


    public interface ShareResultListener {
        void onShareResult(Sharer.Result result);
    }
}
