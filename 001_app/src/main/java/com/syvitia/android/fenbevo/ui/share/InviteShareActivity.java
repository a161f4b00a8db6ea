/*
 * Shows a share sheet for an invite. A brief title and a content body travel in one Bundle extra,
 * and the sheet offers a Facebook link share or the generic text share. start wraps both strings
 * in that Bundle. onCreate reads it from the launch intent, or from the saved state on recreation,
 * and finishes at once if it is missing. The Facebook path uses one CallbackManager for
 * loginCallback and shareCallback; when there is no token, a hidden LoginButton login runs and
 * then retries the share. No result is returned to the caller.
 */
package com.syvitia.android.fenbevo.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;

public class InviteShareActivity extends BaseActivity {

    /**
     * Keys for the wrapper Bundle and its two strings. The same bundle key serves both the launch
     * extra and the saved instance state.
     */
    private static final String STRING_SHARE_BUNDLE = "bundle";
    private static final String STRING_SHARE_BREAF = "brief";
    private static final String STRING_SHARE_CONTENT = "content";
    private LinearLayout sendFriendLayout;
    private LinearLayout facebookLayout;
    private LoginButton loginButton;
    private Button cancelButton;
    private LinearLayout momentLayout;
    private LinearLayout userGameMomentLayout;
    private View backgroundView;
    private LinearLayout moreLayout;

    String shareTitle;
    String shareContent;
    /**
     * Kept so onSaveInstanceState can store it again. onCreate finishes the activity when it is
     * null.
     */
    private Bundle shareBundle;

    /**
     * facebook
     */
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;

    /**
     * Uses startActivity rather than startActivityForResult, so the caller gets no result from
     * this sheet.
     */
    public static void start(Context context, String brief, String content) {
        Intent intent = new Intent(context, InviteShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(STRING_SHARE_BREAF, brief);
        bundle.putString(STRING_SHARE_CONTENT, content);
        intent.putExtra(STRING_SHARE_BUNDLE, bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialised before the CallbackManager, LoginManager and ShareDialog below are created.
        FacebookSdk.sdkInitialize(this);

        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        setContentView(R.layout.activity_screen_record_share);

        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        momentLayout = (LinearLayout) findViewById(R.id.lay_share_moment);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
        userGameMomentLayout = (LinearLayout) findViewById(R.id.lay_share_usergamemoment);
        moreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);

        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate confines the alpha to this view's drawable. 120 of 255 gives a partly transparent
        // black backdrop.
        backgroundView.getBackground().mutate().setAlpha(120);

        loginButton = (LoginButton) findViewById(R.id.fblogin);
        loginButton.setReadPermissions(Arrays.asList(
                new String[]{"public_profile, email, user_birthday"}));

        // These three rows stay hidden. They still get the listener below, but the switch has no
        // case for their ids, so a click on them does nothing.
        sendFriendLayout.setVisibility(View.GONE);
        momentLayout.setVisibility(View.GONE);
        userGameMomentLayout.setVisibility(View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    //facebook
                    case R.id.lay_share_facebook: {
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNetworkUnavailable();
                            return;
                        }
                        // Progress is shown on every Facebook attempt, whether or not
                        // com.facebook.katana is installed, before shareToFacebook runs.
                        showProgress2(getString(R.string.group_profile_share_txt_waitfb), true, true);
                        shareToFacebook();
                    }
                    break;
                    case R.id.lay_share_more: {
                        // The more row shares the content alone and passes shareTitle separately
                        // to ShareHelper.shareText.
                        String shareText = shareContent;
                        ShareHelper.shareText(InviteShareActivity.this, shareTitle, shareText);

                    }
                    break;
                    case R.id.btn_share_cancel:
                    // Cancel and background taps fall through to the same finish.
                    case R.id.view_background:
                        finish();
                        break;
                }
            }
        };
        sendFriendLayout.setOnClickListener(listener);
        momentLayout.setOnClickListener(listener);
        userGameMomentLayout.setOnClickListener(listener);
        facebookLayout.setOnClickListener(listener);
        moreLayout.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        backgroundView.setOnClickListener(listener);

        // On recreation the bundle comes from onSaveInstanceState rather than the intent, so both
        // paths yield the same brief and content.
        if (savedInstanceState == null) {
            shareBundle = getIntent().getBundleExtra(STRING_SHARE_BUNDLE);
        } else {
            shareBundle = savedInstanceState.getBundle(STRING_SHARE_BUNDLE);
        }
        if (shareBundle == null) {
            // With no payload there is nothing to share, so the sheet closes; return skips reading
            // the strings.
            finish();
            return;
        } else {
            shareTitle = shareBundle.getString(STRING_SHARE_BREAF);
            shareContent = shareBundle.getString(STRING_SHARE_CONTENT);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Each outcome only hides waiting UI. No result is set, and the sheet stays open after a
     * successful share.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onSuccess(Object result) {
            // Success toast only when com.facebook.katana is not installed.
            if (!AppUtil.isAppInstalled(InviteShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showToastRes(R.string.more_social_msg_share_success);
            }
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException error) {
            showWaitingDialog(false);
        }
    };

    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object result) {
            // After a login started from shareToFacebook succeeds, the share is retried with the
            // new token.
            try {
                shareToFacebook();
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException error) {
            showWaitingDialog(false);
            ToastUtil.showToast(getString(R.string.err_txt_fb_token_invalid));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results never reach the CallbackManager, so no Facebook callback runs for them.
        if (resultCode != Activity.RESULT_OK) {
            showWaitingDialog(false);
            return;
        }
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Facebook 分享
     */
    final void shareToFacebook() {
        // Any exception from building or showing the content is caught with no message shown.
        try {
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaitingDialog(true);
            }
            if (AccessToken.getCurrentAccessToken() != null) {
                // Title is the brief, description a single space and quote the content. The link
                // is a fixed string resource, not a value from the caller.
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentTitle(shareTitle)
                        .setContentDescription(" ")
                        .setQuote(shareContent)
                        .setContentUrl(Uri.parse(getString(R.string.contacts_txt_invitemsg_ios)))
                        .build();
                shareDialog.show(shareLinkContent);
            } else {
                loginButton.performClick();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same bundle under the key that onCreate reads back from savedInstanceState.
        outState.putBundle(STRING_SHARE_BUNDLE, shareBundle);
    }
}
