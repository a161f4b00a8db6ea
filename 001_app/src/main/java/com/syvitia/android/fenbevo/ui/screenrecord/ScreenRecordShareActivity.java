/*
 * Lets the user share a screen-recorded video or screenshots to a chat friend, to either of two
 * moment editors, or through the system share sheet. launch() packs the file path, optional photo
 * list, type and total size into extras, and onCreate reads them back. Every clickable view routes
 * to onShareClick, which picks the action by view id. Friend picks come back through
 * onActivityResult with request codes 20 and 21, and every other code is passed to the Facebook
 * CallbackManager. The Facebook path starts when a group-module upload reply matches requestId;
 * shareToFacebook then shows a link dialog, or triggers a login whose success calls it again.
 */
package com.syvitia.android.fenbevo.ui.screenrecord;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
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
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.UnionUrlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.util2.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 录屏视频、照片分享
 */

public class ScreenRecordShareActivity extends BaseActivity{

    /**
     * Each of these four share targets is handled by its own case in onShareClick.
     */
    private LinearLayout sendFriendLayout, momentLayout,userGameMomentLayout, moreLayout;
    private Button cancelButton;
    private View backgroundView;

    private int mode = 1;
    /**
     * targetId feeds the Facebook link title and invite URL; requestId is the id an upload reply
     * must carry before its URL is used.
     */
    Long targetId = 0L;
    String requestId = "";

    /**
     * This button is clicked programmatically by shareToFacebook when there is no current access
     * token.
     */
    LoginButton loginButton;
    /**
     * The login manager and the share dialog both register on this manager, and it only fires
     * their callbacks when onActivityResult forwards a result to it.
     */
    private CallbackManager callbackManager;
    ShareDialog shareDialog;
    /**
     * Set from the upload reply and used as the preview image of the shared link.
     */
    String imageUrl;

    int recordType;//录屏类型
    String recordFilePath;//录屏文件路径
    String[] recordFilePaths;//所有图片路径
    /**
     * A total supplied by the caller; it defaults to 0, so launches without a size, like the
     * preview screen's, never hit the limit.
     */
    long recordFileSize = 0;//文件的总大小

    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; the over-limit toasts pass the literal "50", so
     * changing this also means changing that text.
     */
    private final long maxFileSize = 50 * 1024 * 1024;//大小限制
    /**
     * Applies only to the two moment paths; the friend path checks AppConfig.maxRetryCount
     * instead.
     */
    private final int maxPhotoCount = 9;//图片张数限制

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the callback manager and share dialog are created, and the
        // login callback is registered on the shared manager.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        this.setContentView(R.layout.activity_screen_record_share);

        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        momentLayout = (LinearLayout) findViewById(R.id.lay_share_moment);
        userGameMomentLayout = (LinearLayout) findViewById(R.id.lay_share_usergamemoment);
        moreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // The background is mutated before its alpha is set to 50 out of 255, so the dimming does
        // not change other drawables that share the same state.
        Drawable mDrawable = backgroundView.getBackground().mutate();
        mDrawable.setAlpha(50);
        loginButton = (LoginButton) findViewById(R.id.fblogin);
        loginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        // Every listener forwards to onShareClick; the title and lay_record_share have no case
        // there, so their clicks reach the default branch and do nothing.
        sendFriendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        momentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        userGameMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        findViewById(R.id.txt_record_share_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        findViewById(R.id.lay_record_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClick(v);
            }
        });
        // Extras are read on every creation, since the launching intent is kept across
        // recreation.
        {
            Intent i = getIntent();
            // Cleared first so that a null intent leaves no photo list and the single-path
            // branches are used.
            recordFilePaths = null;
            if(i != null){
                recordType = i.getIntExtra("record_type",0);
                recordFilePath = i.getStringExtra("record_file_path");
                recordFilePaths = i.getStringArrayExtra("record_array_file_path");
                recordFileSize = i.getLongExtra("record_array_file_size", 0);
            }
        }

        bindModel(CoreModuleHolder.getInstance().getGroupModule(), new GroupCallbackAdapter() {
            @Override
            public void onSuccess(String reqId, int totalSeq, String filename, String url) {
                showWaitingDialog(false);
                // Only the reply whose reqId equals requestId starts the Facebook share; other
                // successful uploads just close the waiting dialog.
                if (reqId.equals(requestId)) {
                    imageUrl = url;
                    shareToFacebook();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Errors are not matched against requestId, so any group-module error closes the
                // dialog and shows the service-error toast.
                showWaitingDialog(false);
                ToastUtil.showText(getString(R.string.common_txt_serviceerror));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The extra keys here must match those read in onCreate; starting an activity from a
     * non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context, int recordType, String recordFilePath, String[] recordFilePaths, long recordFileSize){
        Intent intent = new Intent();
        intent.putExtra("record_type", recordType);
        intent.putExtra("record_file_path", recordFilePath);
        intent.putExtra("record_array_file_path", recordFilePaths);
        intent.putExtra("record_array_file_size", recordFileSize);
        intent.setClass(context, ScreenRecordShareActivity.class);
        if (!(context instanceof Activity)){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void onShareClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lay_share_more:
                // Photos are sent as content URIs from the FileProvider authority packageName +
                // ".fileprovider". FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open
                // them: ACTION_SEND_MULTIPLE for a list, ACTION_SEND for one file.
                if (recordType == 3) {
                    IggAgent.getInstance().onEvent("01040013");
                    if(recordFilePaths != null && recordFilePaths.length > 0) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        ArrayList<Uri> imageUris= new ArrayList<Uri>();
                        for(int i=0; i < recordFilePaths.length; i++) {
                            File file = new File(recordFilePaths[i]);
                            // getUriForFile throws IllegalArgumentException if the file is outside
                            // the paths the provider declares.
                            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                            imageUris.add(photoURI);
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(intent);
                    }else {
                        File file = new File(recordFilePath);
                        Uri photoURI = FileProvider.getUriForFile(this , getPackageName() + ".fileprovider", file);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        startActivity(intent);
                    }
                } else if(recordType == 5) {
                    IggAgent.getInstance().onEvent("01040011");
                    File file = new File(recordFilePath);
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                    String shareText = file.getName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareText);
                    shareIntent.putExtra(Intent.EXTRA_TITLE, shareText);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(Intent.createChooser(shareIntent, getString(R.string.screenrec_txt_shareto)));
                }
                // The screen closes after this branch whatever the type, even when nothing was
                // launched.
                finish();
                break;
            case R.id.lay_share_send_friend:
                // For example, a 60 MiB total (62,914,560 bytes) exceeds the limit; the toast is
                // shown and the screen stays open.
                if (recordFileSize > maxFileSize) {
                    ToastUtil.showText(getString(R.string.moments_selectvideo_overlimit_msg, "50"));
                }else {
                    if (recordFilePaths != null && recordFilePaths.length > 0) {
                        // If the list is over the limit, break skips the analytics events.
                        // Otherwise a list goes to the user picker (code 21) and a single file
                        // goes to startShareTitle (code 20). onActivityResult closes the screen.
                        if(recordFilePaths.length > AppConfig.maxRetryCount) {
                            ToastUtil.showText(getString(R.string.dynamic_photo_select_max, String.valueOf(AppConfig.maxRetryCount)));
                            break;
                        }else {
                            ForwardActivity.startPickUser(this, getString(R.string.screenrec_txt_shareto), false, 21);
                        }
                    }else {
                        ForwardActivity.startShareTitle(this, "", "", recordType, recordFilePath, 20);
                    }
                    // These events are logged after either picker is launched; nothing is logged
                    // when the size check fails.
                    if (recordType == 3) {
                        IggAgent.getInstance().onEvent("01040012");
                    } else if (recordType == 5) {
                        IggAgent.getInstance().onEvent("01040010");
                    }
                }
                break;
            case R.id.lay_share_usergamemoment:
                if (recordFileSize > maxFileSize) {
                    ToastUtil.showText(getString(R.string.moments_selectvideo_overlimit_msg, "50"));
                }else {
                    String[] imageUrls;
                    // A single path is wrapped in a one-element array so the count check is the
                    // same in both cases; for example, 10 photos exceed maxPhotoCount of 9 and
                    // only a toast is shown.
                    if(recordFilePaths != null && recordFilePaths.length > 0) {
                        imageUrls = recordFilePaths;
                    }else {
                        imageUrls = new String[]{recordFilePath};
                    }
                    if (recordType == 3) {
                        if (imageUrls.length > maxPhotoCount) {
                            ToastUtil.showText(getString(R.string.dynamic_photo_single_max, String.valueOf(maxPhotoCount)));
                            break;
                        }
                        // A video passes a null image array and its own path. Unlike the
                        // lay_share_moment case, this path logs no analytics event.
                        MomentAddActivity.startWithHtmlUserMoment(this , -1, "", "", null, imageUrls, "", true, true, false, true);
                    } else if (recordType == 5) {
                        MomentAddActivity.startWithHtmlUserMoment(this , -1, "", "", null, null, recordFilePath, true, true, false, true);
                    }
                    // The screen closes after launching the editor, and also when the type is
                    // neither 3 nor 5.
                    finish();
                }
                break;
            case R.id.lay_share_moment:
                if (recordFileSize > maxFileSize) {
                    ToastUtil.showText(getString(R.string.moments_selectvideo_overlimit_msg, "50"));
                }else {
                    String[] imageUrls;
                    if(recordFilePaths != null && recordFilePaths.length > 0) {
                        imageUrls = recordFilePaths;
                    }else {
                        imageUrls = new String[]{recordFilePath};
                    }
                    if (recordType == 3) {
                        if (imageUrls.length > maxPhotoCount) {
                            ToastUtil.showText(getString(R.string.dynamic_photo_single_max, String.valueOf(maxPhotoCount)));
                            break;
                        }
                        // Uses the same arguments as the user-moment case without the final flag,
                        // and logs the same events as the friend path.
                        MomentAddActivity.startWithHtml(this , -1, "", "", null, imageUrls, "", true, true, false);
                        IggAgent.getInstance().onEvent("01040012");
                    } else if (recordType == 5) {
                        MomentAddActivity.startWithHtml(this , -1, "", "", null, null, recordFilePath, true, true, false);
                        IggAgent.getInstance().onEvent("01040010");
                    }
                    finish();
                }
                break;
            case R.id.btn_share_cancel:
            case R.id.view_background:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result only closes the waiting dialog and returns, so the Facebook callback
        // manager receives only OK results.
        if (resultCode != RESULT_OK) {
            showWaitingDialog(false);
            return;
        }
        // Code 20 comes from startShareTitle and code 21 from startPickUser, whose result carries
        // the chosen user name used to open a chat.
        if (requestCode == 20) {
            finish();
        } else if (requestCode == 21) {
            final String userName = data.getStringExtra("result_username");
            if (!TextUtils.isEmpty(userName)) {
                ChatLauncher.openChatWithQuality(this, userName);
            }
            finish();
        }else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**分享到facebook**/
    private void shareToFacebook() {
        // The waiting dialog is shown only when the com.facebook.katana package is not installed.
        // With a token, a link is shared whose title is recordType(targetId), whose URL is the
        // invite URL for targetId and whose image is imageUrl. Without a token, login is started
        // instead. Exceptions are caught and dropped.
        try {
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaitingDialog(true);
            }
            if (AccessToken.getCurrentAccessToken() != null) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentTitle(recordType + "(" + targetId + ")")
                        .setContentDescription(getString(R.string.group_profile_share_txt_scanfb))
                        .setContentUrl(Uri.parse(UnionUrlHelper.buildInviteUrl(targetId)))
                        .setImageUrl(Uri.parse(imageUrl))
                        .build();
                shareDialog.show(content);
            } else {
                // The login result reaches loginCallback through callbackManager, and its success
                // calls this method again, which then finds a token.
                loginButton.performClick();
            }
        } catch (Exception e) {
        }
    }

    /**
     * On success, sharing is retried now that a token exists; cancel and error only close the
     * waiting dialog, and error also shows the invalid-token toast.
     */
    public FacebookCallback loginCallback = new FacebookCallback() {
        @Override
        public void onSuccess(Object data) {
            try {
                shareToFacebook();
            }catch (Exception e){
                //ignore
            }
        }

        @Override
        public void onCancel() {
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            showWaitingDialog(false);
            ToastUtil.showText(getString(R.string.err_txt_fb_token_invalid));
        }
    };

    /**
     * Each outcome closes the waiting dialog that shareToFacebook may have opened; the success
     * toast appears only when the com.facebook.katana package is absent.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            if (!AppUtil.isAppInstalled(ScreenRecordShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showTextRes(R.string.more_social_msg_share_success);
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

}
