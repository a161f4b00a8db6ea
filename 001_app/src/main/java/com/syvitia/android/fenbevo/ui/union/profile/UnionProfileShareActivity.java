/*
 * Shows a bottom share sheet for a union over a dimmed background, with send-to-contact, QR code,
 * copy, system share and Facebook options. The union id, name, user name and head URL come in as
 * intent extras set by start. For Facebook, a click renders a QR image file, uploads it and keeps
 * the request id. The matching upload result stores the image URL, then either opens the share
 * dialog or triggers login, whose success callback shares with that URL. onActivityResult handles
 * the contact picker result and forwards the others to the Facebook callback manager.
 */
package com.syvitia.android.fenbevo.ui.union.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.qrcode.PersonQRCodeActivity;
import com.syvitia.android.fenbevo.ui.qrcode.QrCodeUtil;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.Arrays;

/**
 *公会分享
 *
 */
public class UnionProfileShareActivity extends BaseActivity{
    /**
     * Option rows of the sheet; one shared listener below tells them apart by view id.
     */
    private LinearLayout sendFriendLayout;
    private LinearLayout codeLayout;
    private LinearLayout copyLayout;
    private LinearLayout facebookLayout;
    private LinearLayout moreLayout;
    private Button cancelButton;
    /**
     * Full-screen dim layer behind the sheet; tapping it closes the activity.
     */
    private View backgroundView;

    /**
     * Receives the results of Facebook login and share dialogs, but only those that
     * onActivityResult forwards to it.
     */
    private CallbackManager callbackManager;

    /**
     * Overwritten in onCreate from the "unionId" extra, which defaults to 0 when absent.
     */
    Long unionId = 0l;
    String unionName;
    String unionHeadUrl;
    /**
     * Used as the owner name for the QR image upload and as the content sent to a chat contact.
     */
    String unionUserName;
    /**
     * Hidden login trigger; clicking it in code starts Facebook login, whose outcome reaches
     * loginCallback.
     */
    LoginButton fbLoginButton;
    ShareDialog shareDialog;
    /**
     * Remote URL of the uploaded QR image, set in onUploadResult and read again by loginCallback
     * after a login round trip.
     */
    String shareImageUrl;
    /**
     * Id of the pending QR upload; upload results carrying any other task id are ignored.
     */
    String shareRequestId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For facebook share
        FacebookSdk.sdkInitialize(this);
        // Created after SDK initialization; the login and share callbacks are both bound to this
        // one manager before any option can be tapped.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        // The layout must be set before the findViewById lookups below.
        setContentView(R.layout.activity_union_profile_share);

        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        codeLayout = (LinearLayout) findViewById(R.id.lay_share_code);
        copyLayout = (LinearLayout) findViewById(R.id.lay_share_copy);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
        moreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);

        // 设置半透明背景
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate gives this view its own drawable state, so the alpha change does not spread to
        // other users of the drawable; 120 of 255 leaves the black layer a little under half
        // opaque.
        backgroundView.getBackground().mutate().setAlpha(120);
        // 窗口动画弹入
        findViewById(R.id.layout_share).startAnimation(AnimationUtils.loadAnimation(this, R.anim.pop_menu_icon_bottom_in));
        // fillAfter keeps the faded-in end state after the animation stops, so the dim layer stays
        // visible.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        animation .setFillAfter(true);
        backgroundView.startAnimation(animation);

        //FB login button content
        fbLoginButton = (LoginButton) findViewById(R.id.fblogin);
        // Read permissions requested when the hidden login button is clicked.
        fbLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        // One listener serves all option rows, the cancel button and the background, dispatching
        // on the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.lay_share_send_friend:
                        //发送给朋友
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNoNetwork();
                            return;
                        }

                        // Request code 10 is matched in onActivityResult to read the chosen
                        // contact.
                        ContactCardSelectActivity.launchContactSelect(UnionProfileShareActivity.this, 10, false);
                        // Each option logs its own analytics event code.
                        IggAgent.getInstance().onEvent("05030102");
                        break;
                    case R.id.lay_share_copy:
                        // 拷贝公会ID和邀请链接
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNoNetwork();
                            return;
                        }
                        IggAgent.getInstance().onEvent("05030103");
                        // Copied text for id 12345: the id label, two spaces, 12345, a newline,
                        // the link label, two spaces and the invite URL.
                        String inviteUrl = UnionUrlHelper.buildInviteUrl(unionId);
                        String inviteStr = getString(R.string.web_group_id) + "  " + unionId + "\n"
                                + getString(R.string.web_group_link) + "  " + inviteUrl;
                        ClipboardUtils.copyToClipboard(UnionProfileShareActivity.this, inviteStr);
                        ToastUtil.showText(getString(R.string.groupprofile_share_txt_copysuccess));
                        break;
                    case R.id.view_background:
                        finish();
                        break;
                    // Hands an intro line, a blank line, then the id and invite link to the system
                    // share helper; unlike the copy option, labels and values are joined without
                    // spaces and no network check is made.
                    case R.id.lay_share_more:
                        //更多
                        String text = getString(R.string.group_profile_share_txt_line) + "\n\n"
                                +getString(R.string.web_group_id) + unionId +"\n"
                                +getString(R.string.web_group_link) + UnionUrlHelper.buildInviteUrl(unionId);
                        String shareTitle = getString(R.string.group_profile_share_txt_sharegroup);
                        ShareHelper.shareText(UnionProfileShareActivity.this, text, shareTitle);
                        break;
                    case R.id.btn_share_cancel:
                        //取消
                        finish();
                        break;
                    case R.id.lay_share_code:
                        //公会二维码
                        IggAgent.getInstance().onEvent("05030104");
                        // The QR screen gets the id, name, user name and head URL as they came in
                        // the intent.
                        PersonQRCodeActivity.startForUnion(UnionProfileShareActivity.this, unionId, unionName, unionUserName, unionHeadUrl);
                        break;
                    case R.id.lay_share_facebook:
                        //facebook
                        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                            ToastUtil.showNoNetwork();
                            return;
                        }
                        IggAgent.getInstance().onEvent("05030105");
                        // The progress dialog stays up across QR rendering, the upload and, when
                        // needed, Facebook login; the callbacks below dismiss it.
                        showProgress2(getString(R.string.group_profile_share_txt_waitfb), true, true);
                        final String qrcodePicPath = generateQrCodeFile();
                        // An empty path means generateQrCodeFile failed, so no upload is requested
                        // and an error toast is shown instead.
                        if (TextUtils.isEmpty(qrcodePicPath)) {
                            showWaitingDialog(false);
                            ToastUtil.showText(getString(R.string.common_txt_serviceerror));
                            break;
                        }

                        // The returned request id is kept so onUploadResult can tell this upload's
                        // result from others.
                        shareRequestId = CoreModuleHolder.getInstance().getAccountModule().uploadBlobStorage(unionUserName, 0, qrcodePicPath, qrcodePicPath);
                        break;
                    default:
                        break;
                }
            }
        };


        sendFriendLayout.setOnClickListener(onClickListener);
        codeLayout.setOnClickListener(onClickListener);
        copyLayout.setOnClickListener(onClickListener);
        facebookLayout.setOnClickListener(onClickListener);
        moreLayout.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);
        backgroundView.setOnClickListener(onClickListener);

        // Extras are read on every creation; the intent is kept when the activity is recreated.
        Intent intent = getIntent();
        if (null != intent) {
            unionName = intent.getStringExtra("unionName");
            unionId = intent.getLongExtra("unionId", 0l);
            unionUserName = intent.getStringExtra("unionUserName");
            unionHeadUrl = intent.getStringExtra("unionHeadUrl");
        }
        // Registers upload callbacks on the account module for this activity; results are matched
        // against shareRequestId.
        bindModel(CoreModuleHolder.getInstance().getAccountModule(), new GroupCallbackAdapter(){
            @Override
            public void onUploadResult(String taskId, int errCode, String errMsg, String filePath) {
                // The dialog is dismissed for every upload result, including ones for other tasks.
                showWaitingDialog(false);

                if (taskId.equals(shareRequestId)) {
                    shareImageUrl = filePath;
                    try {
                        // If the native Facebook app is not installed, the waiting dialog is shown
                        // again while the share or login proceeds.
                        if (!AppUtil.isAppInstalled(UnionProfileShareActivity.this,
                                "com.facebook.katana")) {
                            showWaitingDialog(true);
                        }
                        // With a current Facebook token the link is shared at once; otherwise the
                        // hidden login button is clicked and loginCallback shares after login.
                        if (AccessToken.getCurrentAccessToken() != null) {

                            String shareUrl = UnionUrlHelper.buildInviteUrl(unionId);
                            // Title for name "Alpha" and id 12345 becomes "Alpha(12345)"; the link
                            // is the invite URL and the image is the uploaded QR picture.
                            ShareLinkContent content = new ShareLinkContent.Builder()
                                    .setContentTitle(unionName + "(" + unionId + ")")
                                    .setContentDescription(getString(R.string.group_profile_share_txt_scanfb))
                                    .setContentUrl(Uri.parse(shareUrl))
                                    .setImageUrl(Uri.parse(shareImageUrl))
                                    .build();
                            shareDialog.show(content);
                        } else {
                            fbLoginButton.performClick();
                        }
                    } catch (Exception e) {
                        // Any exception while building or showing the share ends in the service
                        // error toast.
                        showWaitingDialog(false);
                        ToastUtil.showText(getString(R.string.common_txt_serviceerror));
                    }
                }
            }

            @Override
            public void onError(int iError, String pErrMsg) {
                // Any error reported through this callback, not only one from the QR upload,
                // dismisses the dialog and shows the service error toast.
                showWaitingDialog(false);
                ToastUtil.showText(getString(R.string.common_txt_serviceerror));
            }
        });
    }

    /**
     * 生成二维码 临时文件
     */
    String generateQrCodeFile() {
        // Stays "" when anything below throws, and then no upload is requested.
        String picFilePath = "";
        try {
            // The card is inflated against the decor view only for its layout parameters and is
            // never attached to the window.
            View view = getLayoutInflater().inflate(R.layout.dialog_union_qrcode,
                    (ViewGroup) getWindow().getDecorView(), false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_union_name);
            TextView tvId = (TextView) view.findViewById(R.id.tv_union_id);
            ImageView imgQRCode = (ImageView) view.findViewById(R.id.iv_qr);
            String uiId = getString(R.string.group_profile_txt_gid) + this.unionId;
            // Without a name, the name view keeps the text from its layout.
            if (!TextUtils.isEmpty(unionName)) {
                tvName.setText(unionName);
            }
            tvId.setText(uiId);
            // Encodes the union URL into a square bitmap whose side is 180 dp converted to pixels.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(UnionUrlHelper.buildUnionUrl(unionId, true), ScreenUtil.dpToPx(180.0F));
            // Layout params are in pixels, so the image view is fixed at 200 by 200 px whatever
            // the screen density.
            imgQRCode.getLayoutParams().width = 200;
            imgQRCode.getLayoutParams().height = 200;
            imgQRCode.setImageBitmap(qrBitmap);
            view.setDrawingCacheEnabled(true);
            // Measuring with 0 specs means MeasureSpec.UNSPECIFIED, so the views take their
            // natural sizes and are then laid out off screen.
            view.measure(0, 0);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // Only the image view's drawing cache is captured, so the saved file holds the QR
            // picture alone.
            imgQRCode.buildDrawingCache();
            Bitmap bitmap = imgQRCode.getDrawingCache();
            picFilePath = QrCodeUtil.saveQrImage(this, bitmap);
            // Once the file is written, the captured and source bitmaps are recycled and the image
            // view no longer holds the QR bitmap.
            bitmap.recycle();
            imgQRCode.setImageBitmap(null);
            qrBitmap.recycle();
        } catch (Exception e) {
        }
        return picFilePath;
    }

    /**
     * Outcome of the Facebook login started by the hidden button; on success it builds the same
     * link content as onUploadResult, using shareImageUrl from the earlier upload, and exceptions
     * are swallowed.
     */
    public FacebookCallback loginCallback = new FacebookCallback(){
        @Override
        public void onSuccess(Object localObject) {
            try {
                if (!AppUtil.isAppInstalled(UnionProfileShareActivity.this,
                        "com.facebook.katana")) {
                    showWaitingDialog(true);
                }
                if (AccessToken.getCurrentAccessToken() != null) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(unionName + "(" + unionId + ")")
                            .setContentDescription(getString(R.string.group_profile_share_txt_scanfb))
                            .setContentUrl(Uri.parse(UnionUrlHelper.buildInviteUrl(unionId)))
                            .setImageUrl(Uri.parse(shareImageUrl))
                            .build();
                    shareDialog.show(content);
                } else {
                    // If no token exists even after a reported success, the login button is
                    // clicked again.
                    fbLoginButton.performClick();
                }
            } catch (Exception localException) {

            }
        }

        @Override
        public void onError(FacebookException error) {
            // A login failure dismisses the dialog and reports an invalid Facebook token.
            showWaitingDialog(false);
            ToastUtil.showText(getString(R.string.err_txt_fb_token_invalid));
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }
    };

    /**
     * Outcome of the share dialog; every outcome dismisses the waiting dialog, and a success toast
     * appears only when the native Facebook app is not installed.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>(){
        @Override
        public void onSuccess(Sharer.Result result) {
            if (!AppUtil.isAppInstalled(UnionProfileShareActivity.this,
                    "com.facebook.katana")) {
                ToastUtil.showMessageRes(R.string.more_social_msg_share_success);
            }
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException exception) {
            showWaitingDialog(false);
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }
    };

    /**
     * Returns a color resource id, not a color value, to the base activity.
     */
    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    /**
     * Builds the launch intent; its extra keys must match those read in onCreate. A non-activity
     * context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(final Context context, Long unionId, String unionName, String unionUserName, String unionHeadUrl) {
        Intent intent = new Intent();
        // unionId is a boxed Long, so this resolves to the Serializable overload; getLongExtra in
        // onCreate still reads the stored Long back as a long.
        intent.putExtra("unionId", unionId);
        intent.putExtra("unionName", unionName);
        intent.putExtra("unionUserName", unionUserName);
        intent.putExtra("unionHeadUrl", unionHeadUrl);
        intent.setClass(context, UnionProfileShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation and a fade-out exit, applied on every finish of the sheet.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result, for any request, only dismisses the waiting dialog and is not passed
        // to the Facebook callback manager.
        if (resultCode != RESULT_OK) {
            showWaitingDialog(false);
            return;
        }
        // Request 10 is the contact picker started by the send-to-friend option: the union user
        // name is shared into a chat with the chosen contact, and the sheet closes even if no
        // contact name came back.
        if(requestCode == 10){
            String contactName = data.getStringExtra("contact_name");
            if(!TextUtils.isEmpty(contactName)){
                ChatLauncher.openChatWithShareContent(this, contactName, unionUserName, 1);
            }
            finish();
        } else {
            // Other request codes belong to Facebook login or share; forwarding them here is what
            // fires loginCallback and shareCallback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Static accessors read the union fields of the given instance.
     */
    public static Long getUnionId(UnionProfileShareActivity o) {
        return o.unionId;
    }

    public static String getUnionName(UnionProfileShareActivity o) {
        return o.unionName;
    }

    public static String getHeadUrl(UnionProfileShareActivity o) {
        return o.unionHeadUrl;
    }

    public static String getUserName(UnionProfileShareActivity o) {
        return o.unionUserName;
    }
}
