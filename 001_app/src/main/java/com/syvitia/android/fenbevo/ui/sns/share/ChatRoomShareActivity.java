/*
 * Shares one chat room. The room id comes from the launching intent, or from saved state after
 * recreation. The room info is looked up, and the presenter's share call is made with type 0.
 * Results arrive in onShortUrlResult as a code, a response and a type; it stores the short URL and
 * any server share text. A non-zero type then runs a follow-up action: copy and close, share to
 * Facebook, open the system chooser, or shareUri. The menu items, their listener and the Facebook
 * callback come from the overrides that ShareActivity calls.
 */
package com.syvitia.android.fenbevo.ui.sns.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;
import com.syvitia.android.im.core.response.GetBigRoomShareShortUrlResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.moment.share.ChatRoomShareFacebookCallback;
import app.moment.share.ChatRoomShareMenuListener;
import app.moment.share.chatroom.ChatRoomShareContract;
import app.moment.share.chatroom.impl.ChatRoomShareImpl;
import album.media.ShareUtils;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.ui.util.IntentUtils;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomShareActivity extends ShareActivity<ChatRoomShareContract> implements ChatRoomShareContract.ShareUrlCallback {

    /**
     * Read again from saved state on recreation, so the same room is shared; it is 0 when the
     * extra is absent.
     */
    public long mRoomId;
    public ChatRoomInfo mChatRoomInfo;

    /**
     * Share text sent by the server. When it is empty, buildShareText formats a local template
     * instead.
     */
    public String shareText;

    /**
     * Set only by a successful onShortUrlResult with a non-empty URL, and null until then.
     */
    public String shortUrl;

    /**
     * A null activity makes this a no-op. The caller gets the result in its onActivityResult under
     * requestCode.
     */
    public static void startChatRoomShare(Activity activity, long roomId, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, ChatRoomShareActivity.class);
        intent.putExtra("room_id", roomId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ChatRoomShareContract createPresenter() {
        return new ChatRoomShareImpl(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state wins, so a recreated page uses the id that onSaveInstanceState stored, not
        // the original intent.
        if (savedInstanceState == null) {
            mRoomId = getIntent().getLongExtra("room_id", 0);
        } else {
            mRoomId = savedInstanceState.getLong("room_id", 0);
        }

        mChatRoomInfo = CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(mRoomId);
        // Without room info there is nothing to share, so the page closes before the presenter is
        // ever asked.
        if (mChatRoomInfo == null) {
            finish();
            return;
        }

        getPresenter().share(this, mChatRoomInfo, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result only hides the waiting indicator; just RESULT_OK results
        // are passed on to callbackManager.
        if (resultCode != RESULT_OK) {
            showWaiting(false);
            return;
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("room_id", mRoomId);
    }

    @Override
    public String getShareUrl() {
        return shortUrl;
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new ChatRoomShareMenuListener(this);
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {

        // Fixed order: app post, chat, Facebook, then the subclass-independent optional items,
        // then copy, system share and report.
        List<ShareMenuItem> list = new ArrayList<>();

        list.add(pelvobexMenuItem());
        list.add(shareChatMenuItem());
        list.add(facebookMenuItem());

        addOptionalItems(list);

        list.add(copyMenuItem());
        list.add(systemShareMenuItem());
        list.add(reportMenuItem());

        return list;
    }

    /**
     * Builds and returns the text for sharing to other channels.
     * Uses the server-provided share text if there is one, otherwise
     * formats the game name, room name and short URL.
     * 
     * @return formatted share text
     */
    public final String buildShareText() {
        // The presenter's name for the room's game id is preferred; the room's own game name is
        // the fallback when that is empty.
        String gameName = getPresenter().getGameName(mChatRoomInfo.getIGameBelong());
        if (TextUtils.isEmpty(gameName)) {
            gameName = mChatRoomInfo.getPcGameName();
        }
        String raw = shareText;
        // Server text is used as is. Otherwise the template gets game name, room name and the
        // short URL padded with spaces, so URL "u" is inserted as " u ".
        if (!TextUtils.isEmpty(raw)) {
            raw=shareText;
        }else {
            raw = getString(R.string.chatroom_snsshareregular);
            raw=String.format(raw, gameName, mChatRoomInfo.getChatRoomName(), " " + shortUrl + " ");

        }
        return raw;
    }

    /**
     * Shows a system chooser intent to share the text.
     */
    public void showShareChooser() {
        // Title argument is empty; only the built text is shared.
        ShareUtils.shareText(this,"", buildShareText());
    }

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new ChatRoomShareFacebookCallback(this);
    }

    /**
     * Copies the share text, shows a success toast and closes the page.
     */
    public final void finishWithSuccess() {
        // The copied text embeds shortUrl, so this runs after onShortUrlResult has stored it (type
        // 1).
        IntentUtils.copyToClipboard(getApplicationContext(), buildShareText());

        ToastUtil.show(getString(R.string.chat_link_post_succeed_txt));
        finish();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Guards the case where no room info was found, since the tip needs the room name.
        if (mChatRoomInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mChatRoomInfo.getChatRoomName())) {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText(String.format(getResources().getString(R.string.chatroom_invitedmsg), mChatRoomInfo.getChatRoomName()));
        }
    }

    @Override
    public void onShortUrlResult(int code, GetBigRoomShareShortUrlResp bean, int type) {
        // Waiting is hidden on every outcome, including the early returns below.
        showWaiting(false);
        if (code != 0) {
            // Failures of type 0 stay silent; any other type shows an error toast for the code.
            if(type!=0){
                ErrorToast.showError(code);
            }
            return;
        }
        if (bean == null){
            return;
        }
        // Copies the response's password flag into the cached room info.
        if (mChatRoomInfo != null) {
            mChatRoomInfo.setINeedPassWord((int) bean.iNeedPwd);
        }
        String mUrlInfo = bean.pcShortUrl;
        String mShareText = bean.pcShareTxt;
        // An empty URL aborts with no action, and any earlier shortUrl and shareText are kept.
        if (TextUtils.isEmpty(mUrlInfo)) {
            return;
        }
        shortUrl = mUrlInfo;
        // Server text replaces shareText only when non-empty, so an earlier value survives a blank
        // one.
        if (!TextUtils.isEmpty(mShareText)) {
            shareText = mShareText;
        }

        // Type 1 copies and closes, 2 shares to Facebook, 3 opens the chooser, 4 calls shareUri
        // with no image; 0 and other values only cache the result.
        if (type == 1) {
            finishWithSuccess();
        } else if (type == 2) {
            showLoading(getString(R.string.group_profile_share_txt_waitfb), true);
            shareToFacebook();
        } else if (type == 3) {
            showShareChooser();
        }else if(type==4){
            shareUri(buildShareText(),null);
        }
    }

    /**
     * Static accessor for the room info, read from outside this class.
     */
    public static ChatRoomInfo getChatRoomInfo(ChatRoomShareActivity owner) {
        return owner.mChatRoomInfo;
    }
}
