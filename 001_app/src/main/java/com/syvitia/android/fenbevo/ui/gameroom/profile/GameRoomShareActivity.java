/*
 * Presents a bottom share sheet for one union, identified by the id, name, user name and head URL
 * extras that start() puts in the intent. A single click listener sends each option to its action:
 * the QR code screen, a contact picker (its result comes back in onActivityResult with request
 * code 10), copying an invite link, or Facebook. The Facebook path is asynchronous. A QR image is
 * rendered to a file and uploaded through the account module. The upload callback, matched by
 * pendingRequestId, then either shows the share dialog or triggers the login button, whose
 * callback retries the share using the stored shareImageUrl. Login and share results reach their
 * callbacks through callbackManager, which onActivityResult feeds.
 */
package com.syvitia.android.fenbevo.ui.gameroom.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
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
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.fenbevo.ui.qrcode.QrCodeUtil;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.im.core.module.account.AccountModule;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.Arrays;

public class GameRoomShareActivity extends BaseActivity {
    private LinearLayout sendFriendLayout;
    private LinearLayout qrCodeLayout;
    private LinearLayout copyLayout;
    private LinearLayout facebookLayout;
    private Button cancelButton;
    private View backgroundView;

    String unionName;
    /**
     * Stays 0 when the intent has no "unionId" extra, because getLongExtra falls back to 0.
     */
    Long unionId = 0L;
    String unionUserName;
    private CallbackManager callbackManager;
    ShareDialog shareDialog;
    LoginButton facebookLoginButton;
    String unionHeadUrl;
    /**
     * Holds the request id returned by the most recent upload. onUploadResult only acts on a
     * result whose id equals this, so only the latest Facebook attempt leads to a share. It starts
     * empty.
     */
    String pendingRequestId = "";
    /**
     * Set from the upload result before any share attempt. loginCallback reads it, so a login
     * started by the share flow relies on an earlier upload having filled it.
     */
    String shareImageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager and share dialog are created. Login
        // and share register on the same callbackManager, so one forwarding call in
        // onActivityResult serves both.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);
        setContentView(R.layout.activity_union_profile_share);

        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        qrCodeLayout = (LinearLayout) findViewById(R.id.lay_share_code);
        copyLayout = (LinearLayout) findViewById(R.id.lay_share_copy);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        View view = findViewById(R.id.view_background);
        view.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate() gives this view its own drawable state before the change. Alpha 120 out of 255
        // gives a black dim of about 47% opacity.
        view.getBackground().mutate().setAlpha(120);
        findViewById(R.id.layout_share).startAnimation(AnimationUtils.loadAnimation(GameRoomShareActivity.this, R.anim.pop_menu_icon_bottom_in));
        Animation anim = AnimationUtils.loadAnimation(GameRoomShareActivity.this, R.anim.fade_in);
        // Keeps the fade-in's end state after the animation finishes, so the dim stays visible.
        anim.setFillAfter(true);
        view.startAnimation(anim);
        // The login button is never expected to be tapped by the user. The upload and login
        // callbacks click it in code when no access token exists.
        facebookLoginButton = (LoginButton) findViewById(R.id.fblogin);
        facebookLoginButton.setReadPermissions(Arrays.asList(
                "public_profile, email, user_birthday"));

        backgroundView = view;

        View.OnClickListener layoutListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch(view.getId()) {
                    case R.id.lay_share_code: {
                        IggAgent.getInstance().onEvent("05030104");
                        PersonQRCodeActivity.startForUnion(GameRoomShareActivity.this, unionId, unionName, unionUserName, unionHeadUrl);
                    }
                    break;
                    case R.id.lay_share_send_friend: {
                        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            // Request code 10 must match the check in onActivityResult, which
                            // treats it as a contact pick.
                            ContactCardSelectActivity.launchContactSelect(GameRoomShareActivity.this, 10, true);
                            IggAgent.getInstance().onEvent("05030102");
                        } else {
                            ToastUtil.showNetworkError();
                        }
                    }
                    break;
                    case R.id.lay_share_copy: {
                        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            IggAgent.getInstance().onEvent("05030103");
                            String group_url = UnionUrlHelper.buildInviteUrl(unionId);
                            // For id 42 this gives "<id label>  42", a newline, then "<link label>
                            // <invite URL>". The same URL is also opened in the in-app browser.
                            String group_share = getString(R.string.web_group_id) + "  " + unionId +"\n"
                                    + getString(R.string.web_group_link) + "  " + group_url;

                            BrowserWebActivity.start(GameRoomShareActivity.this, null, group_url, true, true);
                            ClipboardUtils.copyToClipboard(GameRoomShareActivity.this, group_share);
                            ToastUtil.showMessage(getString(R.string.web_group_txt_copied));
                        } else {
                            ToastUtil.showNetworkError();
                        }
                    }
                    break;
                    case R.id.lay_share_facebook:
                        if (DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            IggAgent.getInstance().onEvent("05030105");
                            // The progress dialog stays up until the upload result, an upload
                            // error, or a Facebook cancel or error hides it.
                            showProgressRes(R.string.group_profile_share_txt_waitfb,true);
                            // Returns "" if rendering fails; in that case no upload is requested.
                            String path = createQrCodeFile();
                            if (TextUtils.isEmpty(path)) {
                                showWaitingDialog(false);
                                ToastUtil.showMessage(getString(R.string.common_txt_serviceerror));
                                // Leaves the switch without uploading, because an empty path means
                                // no image was saved.
                                break;
                            }
                            CoreModuleHolder.getInstance().getAccountModule();
                            // The returned id is stored so the shared upload callback can tell
                            // this request's result apart from others.
                            pendingRequestId = AccountModule.uploadBlobStorage(unionUserName, 0, path, path);

                        } else {
                            ToastUtil.showNetworkError();
                        }
                        break;
                    case R.id.btn_share_cancel: {
                        GameRoomShareActivity.this.finish();
                    }
                    break;
                }
            }
        };
        sendFriendLayout.setOnClickListener(layoutListener);
        qrCodeLayout.setOnClickListener(layoutListener);
        copyLayout.setOnClickListener(layoutListener);
        facebookLayout.setOnClickListener(layoutListener);
        cancelButton.setOnClickListener(layoutListener);
        // Tapping the dimmed area outside the sheet closes the screen, the same as the cancel
        // button.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Extras are read on every creation; the intent is kept when the activity is recreated.
        Intent intent = getIntent();
        if (intent != null) {
            unionName = intent.getStringExtra("unionName");
            unionId = intent.getLongExtra("unionId", 0);
            unionUserName = intent.getStringExtra("unionUserName");
            unionHeadUrl = intent.getStringExtra("unionHeadUrl");
        }

        // Registers for account module events. Upload results for every request arrive here and
        // are filtered by pendingRequestId.
        bindModel(CoreModuleHolder.getInstance().getAccountModule(), new GroupCallbackAdapter() {
            @Override
            public void onUploadResult(String reqId, int state, String filePath, String fileUrl) {
                // The dialog is hidden before the id check, so a result for any request clears it.
                showWaitingDialog(false);
                if (reqId.equals(pendingRequestId)) {
                    shareImageUrl = fileUrl;
                    try {
                        // When that app package is not installed, the waiting dialog is shown
                        // again while the share continues.
                        if (!AppUtil.isAppInstalled(GameRoomShareActivity.this, "com.facebook.katana")) {
                            showWaitingDialog(true);
                        }
                        // With a current token the link is shared at once. Without one, clicking
                        // the login button starts a login, and loginCallback repeats this same
                        // share.
                        if (AccessToken.getCurrentAccessToken() != null) {
                            ShareLinkContent content =
                                    new ShareLinkContent.Builder().setContentTitle(unionName + "(" + unionId + ")")
                                            .setContentDescription(getString(R.string.group_profile_share_txt_scanfb))
                                            .setContentUrl(Uri.parse(UnionUrlHelper.buildInviteUrl(unionId))).setImageUrl(Uri.parse(shareImageUrl)).build();
                            shareDialog.show(content);
                        } else {
                            facebookLoginButton.performClick();
                        }
                    } catch (Exception e) {
                        showWaitingDialog(false);
                        ToastUtil.showMessage(getString(R.string.common_txt_serviceerror));
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // This handler is not filtered by request id, so any module error ends the wait
                // and shows the service error.
                showWaitingDialog(false);
                ToastUtil.showMessage(getString(R.string.common_txt_serviceerror));
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Puts the four values in the extras that onCreate reads.
     */
    public static void start(Context context, Long unionId, String unionName, String unionUserName, String unionHeadUrl) {
        Intent intent = new Intent();
        intent.putExtra("unionId", unionId);
        intent.putExtra("unionName", unionName);
        intent.putExtra("unionUserName", unionUserName);
        intent.putExtra("unionHeadUrl", unionHeadUrl);
        intent.setClass(context, GameRoomShareActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                String name = data.getStringExtra("contact_name");
                if (!TextUtils.isEmpty(name)) {
                    // Opens a chat with the chosen contact and shares the union's user name. The
                    // screen finishes even when no name came back.
                    ChatLauncher.openChatWithShareContent(this, name, unionUserName, 1);
                }
                finish();
            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            showWaitingDialog(false);
        }
    }

    /**
     * Runs after the login that the share flow triggered. It builds the same link content as the
     * upload callback, using the shareImageUrl saved from the earlier upload.
     */
    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object data) {
            try {
                if (!AppUtil.isAppInstalled(GameRoomShareActivity.this, "com.facebook.katana")) {
                    showWaitingDialog(true);
                }
                if (AccessToken.getCurrentAccessToken() != null) {

                    ShareLinkContent content =
                            new ShareLinkContent.Builder().setContentTitle(unionName + "(" + unionId + ")")
                                    .setContentDescription(getString(R.string.group_profile_share_txt_scanfb))
                                    .setContentUrl(Uri.parse(UnionUrlHelper.buildInviteUrl(unionId))).setImageUrl(Uri.parse(shareImageUrl)).build();
                    shareDialog.show(content);
                } else {
                    // With still no token, the login is started again.
                    facebookLoginButton.performClick();
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            // A login error ends the wait and tells the user the Facebook token is invalid.
            showWaitingDialog(false);
            ToastUtil.showMessage(getString(R.string.err_txt_fb_token_invalid));
        }
    };

    /**
     * Every outcome hides the waiting dialog. The success message appears only when that app
     * package is not installed.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object data) {
            if (!AppUtil.isAppInstalled(GameRoomShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showMessageRes(R.string.more_social_msg_share_success);
            }
            showWaitingDialog(false);
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            showWaitingDialog(false);
        }
    };

    /**
     * Inflates the QR layout without attaching it, passing the decor view only for layout params.
     * It fills in the name and id labels, puts a QR bitmap of the union URL into the image view,
     * then measures and lays the view out by hand because it is never shown. Only the image view's
     * drawing cache is saved through QrCodeUtil. The saved path is returned, or "" when any step
     * throws.
     */
    final String createQrCodeFile() {
        String imgPath = "";
        try {
            LayoutInflater inflater = getLayoutInflater();
            final View scanQRView = inflater.inflate(R.layout.dialog_union_qrcode,
                    (ViewGroup) getWindow().getDecorView(), false);
            TextView tvUnionName = (TextView) scanQRView.findViewById(R.id.tv_union_name);
            TextView tvUnionId = (TextView) scanQRView.findViewById(R.id.tv_union_id);
            ImageView ivQR = (ImageView) scanQRView.findViewById(R.id.iv_qr);

            // This local shadows the field, so the field is read as
            // GameRoomShareActivity.this.unionId. For id 42 the text is the id label followed by
            // "42".
            String unionId = getString(R.string.group_profile_txt_gid) + GameRoomShareActivity.this.unionId;
            if (!TextUtils.isEmpty(unionName)) {
                tvUnionName.setText(unionName);
            }
            tvUnionId.setText(unionId);
            // create QR Bitmap
            String unionUrl = UnionUrlHelper.buildUnionUrl(GameRoomShareActivity.this.unionId, false);
            Bitmap bitmapTwo = QrCodeUtil.createQrBitmap(unionUrl, ScreenUtil.dpToPx(180f));
            // The QR bitmap is generated at 180dp, but the image view is forced to 300 by 300
            // pixels. The saved image therefore has the view's size.
            final int qr_w = 300;
            ivQR.getLayoutParams().width = qr_w;
            ivQR.getLayoutParams().height = qr_w;
            ivQR.setImageBitmap(bitmapTwo);

            scanQRView.setDrawingCacheEnabled(true);
            // UNSPECIFIED specs let the detached view take its preferred size. Without measure and
            // layout its size would be zero and there would be nothing to capture.
            scanQRView.measure(View.MeasureSpec
                            .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED));

            scanQRView.layout(0, 0, scanQRView.getMeasuredWidth(),
                    scanQRView.getMeasuredHeight());

            ivQR.buildDrawingCache();
            Bitmap qrImageBitmap = ivQR.getDrawingCache();
            imgPath = QrCodeUtil.saveQrImage(this,qrImageBitmap);

            // Both bitmaps are recycled only after saveQrImage returns, since the saved file is
            // built from the cached bitmap.
            qrImageBitmap.recycle();
            ivQR.setImageBitmap(null);

            bitmapTwo.recycle();

        } catch (Exception e) {
        }

        return imgPath;
    }
}
