/*
 * Shows a bottom share sheet over a dimmed background and sends a title, description, image URL
 * and link through one of several channels: in-app forwarding, a Facebook link share, a direct
 * text send to the package com.tencent.mm, or the generic text share. Callers launch it through
 * startWithTypes or start, which pack the values as extras. onCreate reads them back and uses the
 * optional types bit mask to pick which rows are visible. The Facebook path uses one
 * CallbackManager for both the login and share callbacks, and onActivityResult feeds it. A
 * successful Facebook or com.tencent.mm share reports a share type code to the caller through
 * setResult, then the sheet finishes.
 */
package com.syvitia.android.fenbevo.ui.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;

public class ActivitiesCenterShareActivity extends BaseActivity {

    private TextView titleView;
    private LinearLayout sendFriendLayout;
    private LinearLayout facebookLayout;
    private LoginButton loginButton;
    private Button cancelButton;
    private LinearLayout codeLayout;
    private LinearLayout copyLayout;
    private View backgroundView;
    private LinearLayout moreLayout;
    private LinearLayout wxLayout;

    /**
     * Share payload copied from the launch extras in onCreate. Each value is null when its extra
     * is absent, and the click handlers and shareToFacebook use the strings as they are.
     */
    String shareTitle;
    String shareImageUrl;
    String shareLinkUrl;

    String shareContent;
    /**
     * Bit mask of visible rows: 1 send to friend, 2 Facebook, 4 the com.tencent.mm row, 8 more. It
     * is -1 when the extra is missing, which keeps the default rows set in onCreate.
     */
    private int shareTypes;

    /**
     * Launches the sheet with an explicit types mask so that onCreate shows only the chosen rows.
     * For example, types 6 (2 | 4) shows the Facebook and com.tencent.mm rows and hides
     * send-to-friend and more. The activity is started for result with request code 88, and the
     * result carries extrs_share_type and extrs_share_rs.
     */
    public static void startWithTypes(Activity activity, int types, String title, String content, String imgurl, String linkurl, int requestcode) {
        Intent intent = new Intent();
        intent.putExtra("types", types);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("imageurl", imgurl);
        intent.putExtra("linkurl", linkurl);
        intent.setClass(activity, ActivitiesCenterShareActivity.class);
        activity.startActivityForResult(intent, 88);
    }

    /**
     * Same launch with no types extra, so getIntExtra returns -1 and the sheet keeps its default
     * rows.
     */
    public static void start(Activity activity, String title, String content, String imgurl, String linkurl, int requestcode) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("imageurl", imgurl);
        intent.putExtra("linkurl", linkurl);
        intent.setClass(activity, ActivitiesCenterShareActivity.class);
        activity.startActivityForResult(intent, 88);
    }

    /**
     * facebook
     */
    private ShareDialog shareDialog;
    /**
     * One dispatcher for both the login and share callbacks. onActivityResult forwards OK results
     * to it so the SDK can route them to the right callback.
     */
    private CallbackManager callbackManager;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the CallbackManager, LoginManager and ShareDialog below
        // are created.
        FacebookSdk.sdkInitialize(this);

        callbackManager = CallbackManager.Factory.create();
        // Because of this registration, a login started from the hidden LoginButton ends in
        // loginCallback, which retries the share.
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);

        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        setContentView(R.layout.activity_activities_center_share);

        titleView = (TextView) findViewById(R.id.tv_share_title);
        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        codeLayout = (LinearLayout) findViewById(R.id.lay_share_code);
        copyLayout = (LinearLayout) findViewById(R.id.lay_share_copy);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
        moreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);
        wxLayout = (LinearLayout) findViewById(R.id.lay_share_wx);

        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate keeps the alpha change to this view's own drawable. 120 out of 255 gives a partly
        // transparent black scrim.
        backgroundView.getBackground().mutate().setAlpha(120);

        // Default rows used when no types mask arrives. The code and copy rows are always hidden
        // here and never get a click listener.
        wxLayout.setVisibility(View.VISIBLE);
        sendFriendLayout.setVisibility(View.GONE);
        codeLayout.setVisibility(View.GONE);
        copyLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);

        Animation dialoganim = AnimationUtils.loadAnimation(this, R.anim.pop_menu_icon_bottom_in);
        findViewById(R.id.layout_share).startAnimation(dialoganim);

        Animation backgroundAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Fill-after holds the background at the fade-in's end state instead of snapping back when
        // the animation ends.
        backgroundAnim.setFillAfter(true);
        backgroundView.startAnimation(backgroundAnim);

        // This button is only clicked from code, by shareToFacebook when no access token exists.
        loginButton = (LoginButton) findViewById(R.id.fblogin);
        loginButton.setReadPermissions(Arrays.asList(
                new String[]{"public_profile, email, user_birthday"}));

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    // 分享给朋友
                    case R.id.lay_share_send_friend: {

                        // Packs the payload into an HtmlBean and hands it to ForwardActivity. No
                        // result is set here, so the sheet stays open.
                        HtmlBean htmlBean = new HtmlBean();
                        htmlBean.title = shareTitle;
                        htmlBean.desc = shareContent;
                        htmlBean.firstImgURL = shareImageUrl;
                        htmlBean.url = shareLinkUrl;
                        ForwardActivity.startHtmlShare(ActivitiesCenterShareActivity.this, htmlBean, false);

                    }
                    break;
                    //facebook
                    case R.id.lay_share_facebook: {
                        // With no network the share is not attempted; only a toast is shown.
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNetworkUnavailable();
                            return;
                        }
                        IggAgent.getInstance().onEvent("05030105");
                        shareToFacebook();
                    }
                    break;
                    case R.id.lay_share_more: {
                        // The shared text is the content, a space, then the link. A null value is
                        // appended as the word null by string concatenation.
                        String shareText = shareContent + " " + shareLinkUrl;
                        ShareHelper.shareText(ActivitiesCenterShareActivity.this, "", shareText);

                    }
                    break;
                    case R.id.btn_share_cancel:
                        finish();
                        break;
                    case R.id.view_background:
                        finish();
                        break;
                    case R.id.lay_share_wx: {
                        // Stops with a toast when the package com.tencent.mm is not installed,
                        // because the explicit component below could not be resolved.
                        if (!AppUtil.isAppInstalled(ActivitiesCenterShareActivity.this, "com.tencent.mm")) {
                            ToastUtil.showToastRes(R.string.activity_christmas_txt_nowechat);
                            return;
                        }

                        String shareText = shareContent + " " + shareLinkUrl;

                        // Targets one activity of that package directly with ACTION_SEND
                        // text/plain instead of showing a chooser.
                        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setComponent(comp);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, shareText);
                        startActivity(intent);
                        // The flag is committed after launching. When the user comes back,
                        // onResume reads it, reports share type 2 and closes the sheet.
                        MingleConfig.getInstance().putBoolean2("share_wx", true);
                        MingleConfig.getInstance().commit();
                    }
                    break;
                }
            }
        };
        sendFriendLayout.setOnClickListener(listener);
        facebookLayout.setOnClickListener(listener);
        moreLayout.setOnClickListener(listener);
        wxLayout.setOnClickListener(listener);
        cancelButton.setOnClickListener(listener);
        backgroundView.setOnClickListener(listener);

        titleView.setText(getResources().getString(R.string.common_share));

        // Extras and the type mask are applied on every creation.
        {
            /**get extral*/
            Intent intent = getIntent();
            if (intent != null) {
                shareTitle = intent.getStringExtra("title");
                shareContent = intent.getStringExtra("content");
                shareImageUrl = intent.getStringExtra("imageurl");
                shareLinkUrl = intent.getStringExtra("linkurl");

                shareTypes = intent.getIntExtra("types", -1);
                // Each bit sets its own row independently, so a mask of 0 hides all four rows. The
                // Facebook row's visibility is only set here; on the default path it keeps the
                // layout's value.
                if (shareTypes != -1) {
                    //是否显示 facebook
                    if ((shareTypes & 2) != 0) {
                        facebookLayout.setVisibility(View.VISIBLE);
                    } else {
                        facebookLayout.setVisibility(View.GONE);
                    }
                    //是否显示 send friend
                    if ((shareTypes & 1) != 0) {
                        sendFriendLayout.setVisibility(View.VISIBLE);
                    } else {
                        sendFriendLayout.setVisibility(View.GONE);
                    }
                    //是否显示 微信
                    if ((shareTypes & 4) != 0) {
                        wxLayout.setVisibility(View.VISIBLE);
                    } else {
                        wxLayout.setVisibility(View.GONE);
                    }
                    // more
                    if ((shareTypes & 8) != 0) {
                        moreLayout.setVisibility(View.VISIBLE);
                    } else {
                        moreLayout.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, whether by back, cancel, a background tap or a successful share, plays the
        // fade_out exit animation with no enter animation.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    /**
     * Every outcome hides the waiting dialog that shareToFacebook shows when com.facebook.katana
     * is not installed.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onSuccess(Object result) {
            // The success toast appears only on the path without com.facebook.katana.
            if (!AppUtil.isAppInstalled(ActivitiesCenterShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showToastRes(R.string.more_social_msg_share_success);
            }
            showWaitingDialog(false);
            Intent intent = new Intent();
            // Type 1 marks a Facebook share and result 1 marks success, matching the type 2 report
            // sent from onResume.
            intent.putExtra("extrs_share_type", 1);
            intent.putExtra("extrs_share_rs", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError(FacebookException error) {
            showWaitingDialog(false);
            ToastUtil.showToastRes(R.string.chat_forward_msg_failure);
        }
    };

    /**
     * Reached after loginButton.performClick in shareToFacebook. On success a token now exists, so
     * the retry goes straight to the ShareDialog.
     */
    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object result) {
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
        // Non-OK results skip the CallbackManager, so no Facebook callback runs for them; the
        // waiting dialog is hidden here instead.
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
        try {
            // The waiting dialog is shown only when com.facebook.katana is not installed. The
            // callbacks and the catch below are the paths that hide it.
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaitingDialog(true);
            }
            // With a current token the link share is shown. Otherwise the login button starts a
            // login, and its success re-enters this method.
            if (AccessToken.getCurrentAccessToken() != null) {
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setContentTitle(shareTitle)
                        .setContentDescription(shareContent)
                        .setContentUrl(Uri.parse(shareLinkUrl))
                        .setImageUrl(Uri.parse(shareImageUrl))
                        .build();
                shareDialog.show(shareLinkContent);
            } else {
                loginButton.performClick();
            }
        } catch (Exception e) {
            // Any exception while building or showing the content hides the dialog and shows the
            // failure toast.
            showWaitingDialog(false);
            ToastUtil.showToastRes(R.string.chat_forward_msg_failure);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the sheet first appears. Removing and committing the flag before
        // finishing means the next sheet does not close itself on its first onResume.
        if (MingleConfig.getInstance().getBoolean("share_wx", false)) {
            MingleConfig.getInstance().remove2("share_wx");
            MingleConfig.getInstance().commit();
            Intent intent = new Intent();
            intent.putExtra("extrs_share_type", 2);
            intent.putExtra("extrs_share_rs", 1);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
