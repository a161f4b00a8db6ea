/*
 * Shows a bottom sheet for sharing a gift pack, whose details come from the launching intent's
 * extras, to an in-app contact, to Facebook, or to other apps through ShareHelper. One click
 * listener sends each tile to its path, and the dimmed background and the cancel button both close
 * the sheet. For Facebook, a single CallbackManager is created in onCreate and both the login
 * callback and the share callback are registered on it, so onActivityResult has to forward
 * Facebook results to it. The waiting dialog opened before a Facebook share is closed by whichever
 * callback reports the outcome.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;

/**
 *
 * 礼包详情分享页
 *
 */
public class GiftDetailShareActivity extends BaseActivity {
    private LinearLayout sendFriendLayout, facebookLayout, moreLayout;
    private Button cancelButton;
    private View backgroundView;
    private String shareContentTitle;
    private String iconUrl;
    private String mUserName;
    /**
     * The web page URL is the link target of the Facebook post and also the last line of the text
     * shared to other apps.
     */
    String mWebUrl;
    private String giftId;//礼包id
    private String giftName;//礼包名称
    private String giftIntroduction;//礼包简介
    String shareTitle;
    String resultUrl;
    /**
     * onGroupInfo only acts on a reply whose request key equals this value.
     */
    String requestKey = "";
    private ShareDialog shareDialog;
    /**
     * The login manager and the share dialog share this manager, and it only sees the results that
     * onActivityResult forwards to it.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButton;

    /**
     * A successful login goes straight back into shareToFacebook, which now finds a token and
     * shows the dialog. Cancel and error only close the waiting dialog, and error also shows a
     * toast.
     */
    public FacebookCallback<LoginResult> facebookLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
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
        public void onError(FacebookException exception) {
            showWaitingDialog(false);
            ToastUtil.showToastText(getString(R.string.err_txt_fb_token_invalid));
        }
    };
    /**
     * The success toast appears only when the Facebook app package is not installed. The waiting
     * dialog closes on success, cancel and error alike.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (!AppUtil.isAppInstalled(GiftDetailShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showResId(R.string.more_social_msg_share_success);
            }
            showWaitingDialog(false);
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException error) {
            showWaitingDialog(false);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the callback manager, login manager and share dialog below
        // are created.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, facebookLoginCallback);
        shareDialog = new ShareDialog(this);
        // The share dialog is registered on the same callback manager as login, so one forward in
        // onActivityResult serves both.
        shareDialog.registerCallback(callbackManager, shareCallback);

        setContentView(R.layout.activity_gift_detail_share);
        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_gift_share_send_friend);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_gift_share_facebook);
        moreLayout = (LinearLayout) findViewById(R.id.lay_gift_share_more);
        cancelButton = (Button) findViewById(R.id.btn_gift_share_cancel);
        backgroundView = findViewById(R.id.view_background);

        // An alpha of 120 out of 255 makes the black overlay about 47% opaque. mutate() gives this
        // drawable its own state, so the alpha change does not reach drawables that share its
        // constant state.
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        backgroundView.getBackground().mutate().setAlpha(120);
        View appListViewFrameLayout = findViewById(R.id.layout_share);
        Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.pop_menu_icon_bottom_in);
        appListViewFrameLayout.startAnimation(inAnim);
        Animation alphaAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // setFillAfter keeps the overlay at the animation's end alpha after the fade finishes,
        // instead of snapping back.
        alphaAnim.setFillAfter(true);
        backgroundView.startAnimation(alphaAnim);

        loginButton = (LoginButton) findViewById(R.id.fblogin);
        // No click listener is set on the login button here. shareToFacebook clicks it in code
        // when there is no access token.
        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Views without an id return View.NO_ID (-1), so this check skips them.
                if (id > 0) {
                    switch (id) {
                    case R.id.view_background:
                        GiftDetailShareActivity.this.finish();
                        break;
                    case R.id.lay_gift_share_send_friend:
                        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            // Request code 10 must match the branch in onActivityResult that opens
                            // a chat with the chosen contact.
                            ContactCardSelectActivity.launchContactSelect(GiftDetailShareActivity.this, 10, false);
                            IggAgent.getInstance().onEvent("05030102");
                        } else {
                            ToastUtil.showNoNetworkToast();
                        }
                        break;
                    case R.id.lay_gift_share_facebook:
                        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            IggAgent.getInstance().onEvent("05030105");
                            // The progress dialog opens before sharing. It is closed by the share
                            // or login callbacks, or by the catch block in shareToFacebook.
                            showProgress2(getString(R.string.group_profile_share_txt_waitfb), true, true);
                            shareToFacebook();
                        } else {
                            ToastUtil.showNoNetworkToast();
                        }
                        break;
                    case R.id.lay_gift_share_more:
                        // This path hands text to other apps, with no network check and no waiting
                        // dialog.
                        shareToOthers();
                        break;
                    case R.id.btn_gift_share_cancel:
                        finish();
                        break;
                    default:
                        break;
                    }
                }
            }
        };
        sendFriendLayout.setOnClickListener(clickListener);
        facebookLayout.setOnClickListener(clickListener);
        moreLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        backgroundView.setOnClickListener(clickListener);

        // Extras and the user name are read on every create, since the intent survives recreation.
        {
            Intent intent = getIntent();
            if (intent != null) {
                iconUrl = intent.getStringExtra("game_icon_url");
                mWebUrl = intent.getStringExtra("game_web_url");
                // Both titles use the same format string: shareTitle, built with the game name,
                // goes to other apps, while shareContentTitle, built with the gift name, becomes
                // the Facebook link title.
                shareTitle = getString(R.string.store_txt_sharetitle,
                        intent.getStringExtra("game_name"));
                giftId = intent.getStringExtra("game_gift_id");
                giftName = intent.getStringExtra("game_gift_name");
                giftIntroduction = intent.getStringExtra("game_gift_introduction");
                shareContentTitle = getString(R.string.store_txt_sharetitle, giftName);
            }
            mUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
        }

        // onError closes the waiting dialog and shows a service error toast. onGroupInfo stores
        // the returned page in resultUrl and retries the Facebook share, but only when its key
        // matches requestKey.
        bindModel(CoreModuleHolder.getInstance().getAccountModule(), new GroupCallbackAdapter() {
            @Override
            public void onError(int errorCode, String errMsg) {
                showWaitingDialog(false);
                ToastUtil.showToastText(getString(R.string.common_txt_serviceerror));
            }

            @Override
            public void onGroupInfo(String requestKey, int errorCode, String errMsg, String webpage) {
                showWaitingDialog(false);
                if (requestKey.equals(GiftDetailShareActivity.this.requestKey)) {
                    resultUrl = webpage;
                    shareToFacebook();
                }
            }
        });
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
     * Packs the arguments as extras that onCreate reads back, so the keys here must match the keys
     * read there.
     */
    public static void start(Context context, String iconUrl, String name, String webUrl, String giftId, String giftIntroduction, String giftName) {
        Intent intent = new Intent();
        intent.putExtra("game_web_url", webUrl);
        intent.putExtra("game_name", name);
        intent.putExtra("game_icon_url", iconUrl);
        intent.putExtra("game_gift_id", giftId);
        intent.putExtra("game_gift_name", giftName);
        intent.putExtra("game_gift_introduction", giftIntroduction);

        intent.setClass(context, GiftDetailShareActivity.class);
        // A context that is not an Activity has no task to join, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // The 0 means the next screen gets no enter animation, while this sheet leaves with
        // fade_out.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, whether from the contact picker or from Facebook, closes the waiting
        // dialog and returns before the callback manager is reached.
        if (resultCode != RESULT_OK) {
            showWaitingDialog(false);
            return;
        }
        if (requestCode == 10) {
            // An empty contact name skips opening the chat, but the sheet still finishes.
            String contacts = data.getStringExtra("contact_name");
            if (!TextUtils.isEmpty(contacts)) {
                ChatLauncher.openChatWithShareLink(this, contacts, giftName, giftIntroduction, iconUrl, giftId);
            }
            finish();
            return;
        }
        //facebook回调
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void shareToOthers() {
        String desc = getString(R.string.store_txt_sharedes);
        // For example, a description "Get it" and a URL u give the text "\nGet it\nu", shared with
        // shareTitle.
        desc = "\n" + desc + "\n" + mWebUrl;
        ShareHelper.shareText(this, desc, shareTitle);
    }

    /**
     * With an access token, this shows the link share dialog. Without one, it triggers login,
     * whose success calls this again. Exceptions, such as Uri.parse on a null URL, close the
     * waiting dialog and show an error toast.
     */
    final void shareToFacebook() {
        try {
            // The waiting dialog is shown here only when the Facebook app package is not
            // installed, and shareCallback or the catch block below closes it.
            if (!AppUtil.isAppInstalled(GiftDetailShareActivity.this, "com.facebook.katana")) {
                showWaitingDialog(true);
            }
            if (AccessToken.getCurrentAccessToken() != null) {
                ShareLinkContent linkContent = new ShareLinkContent.Builder()
                        .setContentTitle(shareContentTitle)
                        .setContentDescription(" ")
                        .setContentUrl(Uri.parse(mWebUrl))
                        .setImageUrl(Uri.parse(iconUrl))
                        .build();
                shareDialog.show(linkContent);
            } else {
                loginButton.performClick();
            }
        } catch (Exception ex) {
            showWaitingDialog(false);
            ToastUtil.showToastText(getString(R.string.common_txt_serviceerror));
        }
    }
}
