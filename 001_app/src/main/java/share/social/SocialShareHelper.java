/*
 * Shares a link to Facebook for a BaseActivity, logging in first when needed. The call order is
 * initFacebook and setupLoginButton, then buildShareContent, then share. The activity must also
 * forward onActivityResult so the callback manager can deliver login and share results. When no
 * access token exists, share clicks the login button; ShareLoginCallback calls share again on
 * success, which opens the share dialog. ShareCallback reports the dialog's outcome to the
 * optional ShareResultListener.
 */
package share.social;

import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseActivity;

import com.syvitia.util2.AppUtil;

import java.util.Arrays;

public class SocialShareHelper {

    public CallbackManager callbackManager;
    public LoginButton loginButton;
    public ShareDialog shareDialog;
    public ShareLinkContent shareContent;
    /**
     * Both callbacks are bound to this helper at construction but are registered with the SDK only
     * in initFacebook.
     */
    public FacebookCallback loginCallback = new ShareLoginCallback(this);
    public FacebookCallback<Sharer.Result> shareCallback = new ShareCallback(this);
    public BaseActivity mActivity;

    public ShareResultListener shareListener;

    public SocialShareHelper(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void setupLoginButton() {

        loginButton = (LoginButton) mActivity.findViewById(R.id.fblogin);
        loginButton
                .setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

    }

    public void setShareListener(ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }

    public void buildShareContent(String title, String description, String url, String picUrl) {
        // The description is used as both the content description and the quote. Uri.parse throws
        // on a null url or picUrl, so both must be given.
        shareContent = new ShareLinkContent.Builder()
                .setContentTitle(title)
                .setContentDescription(description)
                .setQuote(description)
                .setContentUrl(Uri.parse(url)).setImageUrl(
                        Uri.parse(picUrl))
                .build();
    }

    public void initFacebook() {
        FacebookSdk.sdkInitialize(mActivity);
        // Must run before share or onActivityResult, which use shareDialog and callbackManager
        // without null checks.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                loginCallback);
        shareDialog = new ShareDialog(mActivity);
        shareDialog.registerCallback(callbackManager, shareCallback);
    }

    public void share() {
        AppUtil.isAppInstalled(mActivity, "com.facebook.katana");

        // 未登录时先触发登录,登录成功后再分享
        if (AccessToken.getCurrentAccessToken() == null) {
            loginButton.performClick();
            return;
        }
        // Without built content, a logged-in share does nothing and no callback fires.
        if (shareContent == null) {
            return;
        }
        shareDialog.show(shareContent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public BaseActivity getActivity() {
        return this.mActivity;
    }

    public ShareResultListener getShareListener() {
        return this.shareListener;
    }

    public interface ShareResultListener {
        void onShareResult(Sharer.Result result);
    }
}
