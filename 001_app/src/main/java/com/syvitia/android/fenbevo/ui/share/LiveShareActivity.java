/*
 * Bottom-sheet activity that shares either a live room or a recorded history video to a chat
 * contact, an in-app moment, Facebook or another app. launchLive (type 1) and launchHistory (type
 * 2) pack the payload into extras, onCreate reads them back or restores them from saved state, and
 * onSaveInstanceState writes them under the same keys. One click listener dispatches by view id:
 * the friend target opens a contact picker whose result onActivityResult turns into a chat
 * message, and the moment targets serialize a bean to JSON for MomentAddActivity. The Facebook
 * target runs through shareToFacebook, whose login and share results come back via callbackManager
 * from onActivityResult.
 */
package com.syvitia.android.fenbevo.ui.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.ui.chat.extend.ContactCardSelectActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.ShareHelper;
import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.sns.model.LiveHistoryShareBean;
import com.syvitia.im.core.module.sns.model.LiveShareBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;

public class LiveShareActivity extends BaseActivity {
    /**
     * Payload fields: onCreate fills them from launch extras, where missing ints and longs default
     * to -1, or from the saved Bundle.
     */
    int cauId;
    int roomId;
    String avatarUrl;
    String nickName;
    String url;
    String title;

    /**
     * videoId, thumbUrl, browseNum, followed, adminLevel, mUserName and anchorId are sent only by
     * launchHistory, while cauId and isSelf are sent only by launchLive; the other launcher leaves
     * them at their defaults (-1, null or false).
     */
    int videoId;
    String thumbUrl;
    int browseNum;  //浏览人数
    int followed;
    int adminLevel;
    /**
     * 1 selects the live-room branches everywhere; every other value, 2 and a missing -1 alike,
     * takes the history branches, and only 2 hides the Facebook and more targets.
     */
    int liveType;
    String mUserName;
    boolean isSelf;
    long gameBelongId;
    String anchorId;
    String webLink;

    private LinearLayout sendFriendLayout;
    private LinearLayout momentLayout;
    private LinearLayout facebookLayout;
    private LinearLayout userGameMomentLayout;
    private LinearLayout moreLayout;
    private Button cancelButton;
    private View backgroundView;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialized before the CallbackManager and ShareDialog are created; both the
        // LoginManager login callback and the dialog's share callback report through this one
        // callbackManager, which onActivityResult feeds.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, shareCallback);

        // The layout must be set before the findViewById calls below; otherwise they would find
        // nothing.
        setContentView(R.layout.activity_screen_record_share);

        sendFriendLayout = (LinearLayout) findViewById(R.id.lay_share_send_friend);
        momentLayout = (LinearLayout) findViewById(R.id.lay_share_moment);
        facebookLayout = (LinearLayout) findViewById(R.id.lay_share_facebook);
        userGameMomentLayout = (LinearLayout) findViewById(R.id.lay_share_usergamemoment);
        moreLayout = (LinearLayout) findViewById(R.id.lay_share_more);
        cancelButton = (Button) findViewById(R.id.btn_share_cancel);
        backgroundView = findViewById(R.id.view_background);
        backgroundView.setBackgroundColor(getResources().getColor(R.color.black));
        // mutate() gives this view its own drawable state, so the alpha of 120 out of 255 (about
        // 47% opaque) does not change other users of the same drawable.
        backgroundView.getBackground().mutate().setAlpha(120);

        // shareToFacebook clicks this button in code when there is no current access token.
        facebookLoginButton = (LoginButton) findViewById(R.id.fblogin);
        facebookLoginButton.setReadPermissions(Arrays.asList("public_profile, email, user_birthday"));

        // One shared listener for every clickable view, dispatching on the view id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case 0:
                        break;
                    case R.id.lay_share_send_friend:
                        // Without a network the user gets a toast and the sheet stays open.
                        if (!DeviceUtil.isNetworkConnected(LiveShareActivity.this.getApplicationContext())) {
                            ToastUtil.showNetworkUnavailable();
                            return;
                        }
                        IggAgent.getInstance().onEvent("04050700");
                        // Result is handled in onActivityResult with request code 10
                        ContactCardSelectActivity.launchContactSelect(LiveShareActivity.this, 10, false);
                        break;
                    case R.id.lay_share_moment:
                        // The image fields are made into full URLs with the stored live image
                        // prefix. A live room (type 1) becomes a LiveShareBean passed with code 9,
                        // and anything else becomes a LiveHistoryShareBean passed with code 10,
                        // both as JSON.
                        String liveImgPrefix = SharedPreferencesUtils.getLiveImgPrefix(LiveShareActivity.this);
                        IggAgent.getInstance().onEvent("04050700");
                        if (liveType == 1) {
                            LiveShareBean shareBean = new LiveShareBean();
                            shareBean.cauid = cauId;
                            shareBean.roomid = roomId;
                            shareBean.adminheadimg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, avatarUrl);
                            shareBean.adminnickname=nickName;
                            shareBean.roomcover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, url);
                            shareBean.roomname = title;
                            // 1 marks a share of the user's own room, 0 a share of someone else's.
                            shareBean.sharemode = isSelf ? 1:0;
                            MomentAddActivity.startWithLive(LiveShareActivity.this, -1, "", false, true, false, new Gson().toJson(shareBean), 9, gameBelongId);
                        } else {
                            LiveHistoryShareBean historyShareBean = new LiveHistoryShareBean();
                            historyShareBean.videoid = videoId;
                            historyShareBean.videourl = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, url);
                            historyShareBean.videocover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, thumbUrl);
                            historyShareBean.videotitle = title;
                            historyShareBean.videoreadcount = browseNum;
                            historyShareBean.adminlevel = adminLevel;
                            historyShareBean.adminusername = mUserName;
                            historyShareBean.adminnickname = nickName;
                            historyShareBean.adminheadimg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, avatarUrl);
                            historyShareBean.roomid = roomId;
                            historyShareBean.roomcover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, thumbUrl);
                            historyShareBean.ifollowed = followed;
                            // The history bean keeps the tag id as text, so 123 is sent as "123";
                            // the live bean has no such field, and the id travels only as the last
                            // argument.
                            historyShareBean.gamebelongid = String.valueOf(gameBelongId);
                            historyShareBean.anchorid = anchorId;
                            MomentAddActivity.startWithLive(LiveShareActivity.this, -1, "", false, true, false, new Gson().toJson(historyShareBean), 10, gameBelongId);
                        }

                        // The sheet closes right after the moment editor is started, so going back
                        // from the editor does not return here.
                        finish();
                        break;
                    case R.id.lay_share_usergamemoment:
                        // Same bean building as the moment target, but the editor is opened
                        // through startWithLiveUserMoment with its extra true flag.
                        String liveImgPrefix2 = SharedPreferencesUtils.getLiveImgPrefix(LiveShareActivity.this);
                        IggAgent.getInstance().onEvent("04050700");
                        if (liveType == 1) {
                            LiveShareBean shareBean = new LiveShareBean();
                            shareBean.cauid = cauId;
                            shareBean.roomid = roomId;
                            shareBean.adminheadimg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, avatarUrl);
                            shareBean.adminnickname=nickName;
                            shareBean.roomcover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, url);
                            shareBean.roomname = title;
                            shareBean.sharemode = isSelf ? 1:0;
                            MomentAddActivity.startWithLiveUserMoment(LiveShareActivity.this, -1, "", false, true, false, true, new Gson().toJson(shareBean), 9, gameBelongId);
                        } else {
                            LiveHistoryShareBean historyShareBean = new LiveHistoryShareBean();
                            historyShareBean.videoid = videoId;
                            historyShareBean.videourl = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, url);
                            historyShareBean.videocover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, thumbUrl);
                            historyShareBean.videotitle = title;
                            historyShareBean.videoreadcount = browseNum;
                            historyShareBean.adminlevel = adminLevel;
                            historyShareBean.adminusername = mUserName;
                            historyShareBean.adminnickname = nickName;
                            historyShareBean.adminheadimg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, avatarUrl);
                            historyShareBean.roomid = roomId;
                            historyShareBean.roomcover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix2, thumbUrl);
                            historyShareBean.ifollowed = followed;
                            historyShareBean.gamebelongid = String.valueOf(gameBelongId);
                            historyShareBean.anchorid = anchorId;
                            MomentAddActivity.startWithLiveUserMoment(LiveShareActivity.this, -1, "", false, true, false, true ,new Gson().toJson(historyShareBean), 10, gameBelongId);
                        }

                        finish();
                        break;
                    case R.id.lay_share_facebook:
                        if (!DeviceUtil.isNetworkConnected(LiveShareActivity.this.getApplicationContext())) {
                            ToastUtil.showNetworkUnavailable();
                            return;
                        }
                        IggAgent.getInstance().onEvent("04050700");
                        // The progress dialog is shown before sharing; the login and share
                        // callbacks, or a non-OK result in onActivityResult, are what dismiss it.
                        showProgress2(getString(R.string.group_profile_share_txt_waitfb), true, true);
                        shareToFacebook();
                        break;
                    // Builds the same text as the Facebook quote: the own-room form takes the
                    // title and room id, so a room id of 42 enters the string as "42", and the
                    // other form takes only the room id; webLink is appended after it.
                    case R.id.lay_share_more:
                        IggAgent.getInstance().onEvent("04050700");
                        String shareTxt = "";
                        if (isSelf){
                            shareTxt = getResources().getString(R.string.gamelive_app_txt_sharecontent,
                                    title,
                                    String.valueOf(roomId)) + "http://www.playhub.example "+ webLink;

                        }else{
                            shareTxt = getResources().getString(R.string.live_share_txt_othershare, String.valueOf(roomId)) +" "+ webLink;
                        }

                        // The empty first argument is passed as is; ShareHelper hands the text to
                        // another app.
                        ShareHelper.shareText(LiveShareActivity.this, "",shareTxt);
                        break;
                    // Both the cancel button and a tap on the dimmed background close the sheet.
                    case R.id.btn_share_cancel:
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
        // The title and panel ids match no case, so clicks on them do nothing; setting a listener
        // still makes those views clickable, so they take the tap themselves.
        findViewById(R.id.txt_record_share_title).setOnClickListener(listener);
        findViewById(R.id.lay_record_share).setOnClickListener(listener);

        // A null Bundle means a fresh start, so the payload comes from the launch intent; after
        // recreation it comes from the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            cauId = intent.getIntExtra("cauid", -1);
            roomId = intent.getIntExtra("roomid", -1);
            avatarUrl = intent.getStringExtra("avtar");
            nickName = intent.getStringExtra("nick_name");
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            videoId = intent.getIntExtra("videoid", -1);
            thumbUrl = intent.getStringExtra("thumb");
            browseNum= intent.getIntExtra("browse_num", -1);
            followed = intent.getIntExtra("follow", -1);
            mUserName = intent.getStringExtra("username");
            adminLevel = intent.getIntExtra("level", -1);
            liveType = intent.getIntExtra("type", -1);
            isSelf = intent.getBooleanExtra("self", false);
            gameBelongId = intent.getLongExtra("gamebelongid", -1);
            anchorId = intent.getStringExtra("anchorid");
            webLink = intent.getStringExtra("web_link");
        } else {
            // Every key here is always written by onSaveInstanceState, so the getInt and getString
            // defaults do not come into play.
            cauId = savedInstanceState.getInt("cauid");
            roomId = savedInstanceState.getInt("roomid");
            avatarUrl = savedInstanceState.getString("avtar");
            nickName = savedInstanceState.getString("nick_name");
            url = savedInstanceState.getString("url");
            title = savedInstanceState.getString("title");
            videoId = savedInstanceState.getInt("videoid");
            thumbUrl = savedInstanceState.getString("thumb");
            browseNum= savedInstanceState.getInt("browse_num");
            followed = savedInstanceState.getInt("follow");
            mUserName = savedInstanceState.getString("username");
            adminLevel = savedInstanceState.getInt("level");
            liveType = savedInstanceState.getInt("type");
            isSelf = savedInstanceState.getBoolean("self");
            gameBelongId = savedInstanceState.getLong("gamebelongid", -1);
            anchorId = savedInstanceState.getString("anchorid");
            webLink = savedInstanceState.getString("web_link");
        }

        // History videos cannot be shared to Facebook or other apps
        if (liveType == 2){
            facebookLayout.setVisibility(View.GONE);
            moreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public static void launchLive(Context context, int cauid, int roomid, String avatar, String nickName, String url, String title, boolean self, long gameBelongId,String webLink) {
        Intent intent = new Intent();
        intent.setClass(context, LiveShareActivity.class);
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, because there is no
        // existing task to place the activity in.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // These keys must match the ones onCreate reads, including the "avtar" spelling.
        intent.putExtra("cauid", cauid);
        intent.putExtra("roomid", roomid);
        intent.putExtra("avtar", avatar);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Type 1 sends onCreate, onActivityResult and the moment targets down their live-room
        // branches.
        intent.putExtra("type", 1);
        intent.putExtra("self", self);
        intent.putExtra("gamebelongid", gameBelongId);
        intent.putExtra("web_link", webLink);
        context.startActivity(intent);
    }

    /**
     * Unlike launchLive, this sends no "self" or "cauid" extra, so isSelf is false and cauId is -1
     * for history shares.
     */
    public static void launchHistory(Context context, int videoid, String url, int roomid, String thumb, String nickName, String avatar, int browseNum, int follow, String username, int userLevel, String title, long gameBelongId, String anchorid,String webLink) {
        Intent intent = new Intent();
        intent.setClass(context, LiveShareActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("videoid", videoid);
        intent.putExtra("roomid", roomid);
        intent.putExtra("avtar", avatar);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("thumb", thumb);
        intent.putExtra("browse_num", browseNum);
        intent.putExtra("follow", follow);
        intent.putExtra("username", username);
        intent.putExtra("level", userLevel);
        intent.putExtra("gamebelongid", gameBelongId);
        intent.putExtra("anchorid", anchorid);
        // Type 2 hides the Facebook and more targets and picks the history branches.
        intent.putExtra("type", 2);
        intent.putExtra("web_link", webLink);
        context.startActivity(intent);
    }

    @Override
    public int getStatusBarColor() {
        // Returns a color resource id; BaseActivity uses it for the status bar.
        return R.color.black;
    }

    /**
     * After a successful login a current token now exists, so the retry in shareToFacebook goes
     * straight to the share dialog; exceptions from that retry are caught and dropped.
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
            showWaitingDialog(false);
        }

        @Override
        public void onError(FacebookException e) {
            // A login error closes the waiting dialog and shows the invalid-token toast.
            showWaitingDialog(false);
            ToastUtil.showToast(getString(R.string.err_txt_fb_token_invalid));
        }
    };

    /**
     * Only this activity's own callback is used here; unlike FacebookShareHelper it has no result
     * listener, and it adds a failure toast on error.
     */
    public FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            // The success toast shows only when the native Facebook app package is not installed.
            if (!AppUtil.isAppInstalled(LiveShareActivity.this, "com.facebook.katana")) {
                ToastUtil.showToastRes(R.string.more_social_msg_share_success);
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
            ToastUtil.showToastRes(R.string.more_social_msg_share_fail);
        }
    };

    /**
     * Shares the live link to Facebook, logging in first when there is no access token.
     */
    void shareToFacebook() {
        try {
            // The waiting dialog is shown here only when the native Facebook app package is
            // missing.
            if (!AppUtil.isAppInstalled(this, "com.facebook.katana")) {
                showWaitingDialog(true);
            }
            if (AccessToken.getCurrentAccessToken() != null) {
                String imgUrl = SharedPreferencesUtils.getImgFullUrl(SharedPreferencesUtils.getLiveImgPrefix(LiveShareActivity.this), url);
                String description = " ";
                String linkUrl = webLink;

                String string;
                // The text follows the same own-room and other-room rule as the more target, with
                // the same suffix on each form.
                if (isSelf) {
                    string = getResources().getString(
                            R.string.gamelive_app_txt_sharecontent,
                            title,
                            String.valueOf(roomId)) + "http://www.playhub.example " + linkUrl;

                }else{
                    string = getResources().getString(R.string.live_share_txt_othershare, String.valueOf(roomId)) +" "+linkUrl;
                }


                // The composed text serves as both content title and quote, and webLink is used as
                // the link. If anything in this block throws, for example Uri.parse given a null
                // webLink, the outer catch drops the exception and no dialog appears.
                ShareLinkContent lhsarable = new ShareLinkContent.Builder()
                        .setContentTitle(string)
                        .setContentDescription(description)
                        .setQuote(string)
                        .setContentUrl(Uri.parse(linkUrl))
                        .setImageUrl(Uri.parse(linkUrl))
                        .build();

                shareDialog.show(lhsarable);
            } else {
                // With no token, the click starts a login whose success callback calls this method
                // again.
                facebookLoginButton.performClick();
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook request codes go to callbackManager, which passes them on to loginCallback or
        // shareCallback; this check runs before the RESULT_OK handling below.
        super.onActivityResult(requestCode, resultCode, data);
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Any non-OK result, including a cancelled contact pick or a Facebook activity that
        // returns without RESULT_OK, closes the waiting dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                String contactName = data.getStringExtra("contact_name");
                String liveImgPrefix = SharedPreferencesUtils.getLiveImgPrefix(LiveShareActivity.this);
                // An empty or missing contact name sends nothing and leaves the sheet open.
                if (!TextUtils.isEmpty(contactName)) {

                    // A live room goes out as a GameLiveRoomItem, and anything else as a
                    // HistoryVideoItem. Both carry full image URLs built with the same prefix and
                    // share mode 1 for the user's own room.
                    if (liveType == 1) {
                        GameLiveRoomItem item = new GameLiveRoomItem();
                        item.iCAUid = cauId;
                        item.iRoomID = roomId;
                        item.pcAdminHeadImg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, avatarUrl);
                        item.pcAdminNickName = nickName;
                        item.pcRoomCover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, url);
                        item.pcRoomName = title;
                        item.tRoomTag.iTagId = gameBelongId;
                        int shareMode = isSelf ? 1 : 0;
                        CoreModuleHolder.getInstance().getLiveModule().sendGameRoomMsg(contactName, item, shareMode);
                        SdkManager.showFragmentTip(this, contactName);
                    } else {
                        HistoryVideoItem item = new HistoryVideoItem();
                        item.iVideoId = videoId;
                        item.iRoomID = roomId;
                        item.iAdminLevel = adminLevel;
                        item.iFollowed = followed;
                        item.iViewCount = browseNum;
                        item.pcAdminHeadImg = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, avatarUrl);
                        item.pcAdminNickName = nickName;
                        item.pcAdminUserName = mUserName;
                        item.pcVideoCover = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, thumbUrl);
                        item.pcVideoUrl = SharedPreferencesUtils.getImgFullUrl(liveImgPrefix, url);
                        item.pcVideoTitle = title;
                        item.tVideoTag.iTagId = gameBelongId;
                        item.iAnchorUin = ValueUtils.parseLong(anchorId);
                        int sharemode = isSelf ? 1 : 0;
                        CoreModuleHolder.getInstance().getLiveModule().sendHistoryVideoMsg(contactName, item, sharemode);
                        SdkManager.showFragmentTip(this, contactName);
                    }
                    // The sheet closes only after a message has been sent to a non-empty contact.
                    finish();

                }
            }
        } else {
            showWaitingDialog(false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes every payload field under the keys onCreate's restore branch reads; a new field
        // has to be added in both places, or it is lost on recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("cauid", cauId);
        outState.putInt("roomid", roomId);
        outState.putString("avtar", avatarUrl);
        outState.putString("nick_name", nickName);
        outState.putString("url", url);
        outState.putString("title", title);
        outState.putInt("videoid", videoId);
        outState.putString("thumb", thumbUrl);
        outState.putInt("browse_num", browseNum);
        outState.putInt("follow", followed);
        outState.putString("username", mUserName);
        outState.putInt("level", adminLevel);
        outState.putInt("type", liveType);
        outState.putBoolean("self", isSelf);
        outState.putLong("gamebelongid", gameBelongId);
        outState.putString("anchorid", anchorId);
        outState.putString("web_link", webLink);
    }

}
