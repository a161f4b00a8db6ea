/*
 * Shares one moment. A MomentShareInfo travels as Gson JSON under "extrs_params" in the intent,
 * and the same key is used in saved state. initData starts a client-config fetch right away, and
 * onConfigLoaded stores the returned share link. getMenuItems picks the menu items from the
 * params' collect state, position, share type and ownership. ShareLinkHandler acts on each
 * selection in one of three ways: it starts forward or chat pickers whose results come back to
 * onActivityResult, it finishes with a req_type result for the caller, or it defers link-based
 * sharing through runAfterUrl until the link is known.
 */
package com.syvitia.android.fenbevo.ui.sns.share;

import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.ClientCommentEvent;
import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.utils.share.ShareActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.ShareMomentBeanForXml;

import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import app.sns.add.listener.SnsAddNavigator;
import app.moment.share.MomentShareCopyTask;
import app.moment.share.MomentShareFacebookCallback;
import app.moment.share.MomentShareInfo;
import app.moment.share.MomentShareSendTask;
import app.moment.share.MomentShareSendNullTask;
import app.moment.share.chatroom.ClientConfigContract;
import app.moment.share.chatroom.impl.ClientConfigImpl;
import album.media.ShareUtils;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.chat.msgxml.MsgXmlCodec;
import app.login.tips.LoginTipsManager;
import android.net.Uri;
import com.syvitia.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentShareActivity extends ShareActivity<ClientConfigContract> implements ClientConfigContract.ClientConfigCallback {

    /** Whether is requesting URL */
    public boolean                   isRequestingUrl = false;
    /** Runnable object to execute after the URL request is responded. */
    public Runnable                  pendingAction;

    /**
     * Set from collectState in getMenuItems and passed to the collect item. It stays false when
     * collectState is neither 0 nor 1.
     */
    public boolean                   isPrivate;
    /** The shortened URL for sharing. */
    public String                    shareLink;

    /**
     * Null until initData parses it or getShareParams supplies it; always read it through
     * getShareParams.
     */
    public MomentShareInfo shareParams;

    /**
     * A null params or context makes this a no-op. The params are serialized to JSON, so only
     * Gson-serializable state reaches the activity.
     */
    public static void startMomentShare(Activity context, MomentShareInfo params, int requestCode) {
        if (params == null || context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, MomentShareActivity.class);
        intent.putExtra("extrs_params", new Gson().toJson(params));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * MomentShareInfo.build reports through a callback. For a moment that quotes another
     * (sourceMoment), the quoted moment's info is built too and attached as parentInfo, and the
     * page starts only when both callbacks have run. A null params ends in startMomentShare's
     * no-op.
     */
    public static void startMomentShareFromSource(final Activity context, final Moment moment, final int displayMode, final int sourceType, final int requestCode) {
        if (moment == null) {
            return;
        }
        // displayMode goes in as the info's position and sourceType as its source flag.
        MomentShareInfo.build(moment, sourceType, displayMode, params -> {
            if (params != null && moment.sourceMoment != null) {
                MomentShareInfo.build(moment.sourceMoment, sourceType, displayMode, param -> {
                    params.parentInfo = param;
                    startMomentShare(context, params, requestCode);
                });
            } else {
                startMomentShare(context, params, requestCode);
            }
        });
    }

    @Override
    public ClientConfigContract createPresenter() {
        return new ClientConfigImpl(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state is preferred, so a recreated page reads the params saved in
        // onSaveInstanceState.
        Bundle data = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        String jsonStr = data.getString("extrs_params");
        if (!TextUtils.isEmpty(jsonStr)) {
            shareParams = new Gson().fromJson(jsonStr, MomentShareInfo.class);
        }
        // The fetch starts at once, so the link is often ready before a menu action needs it.
        // Setting the flag keeps requestShareUrl from sending a second request.
        getPresenter().fetchClientConfig(getShareParams().momentId, getShareParams().gameId);
        isRequestingUrl = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results only hide the waiting indicator.
        if (resultCode != RESULT_OK) {
            showWaiting(false);
            return;
        }

        // Code 101 comes from the PELVOBEX forward post, 7 from the SHARE_CHAT forward picker and
        // 8 from the chat room picker. Each reports a "forward" comment event, and 10 is ignored.
        // Any other code goes to callbackManager.
        if (requestCode == 101) {
            String source = ReasonCodeMapper.toReasonCode(getShareParams().sourceFlag);
            ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().momentId, getShareParams().gameId, getShareParams().userName, source
                    , getShareParams().pllTagId, getShareParams().tagActivityIds,getShareParams().iAuthorFollowed);
            finish();
        } else if (requestCode != 10) {
            if (requestCode == 7) {
                ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().momentId, getShareParams().gameId, getShareParams().userName,
                        ReasonCodeMapper.toReasonCode(getShareParams().sourceFlag), getShareParams().pllTagId, getShareParams().tagActivityIds,getShareParams().iAuthorFollowed);
                // Only a result carrying data opens the chosen chat and closes; without data the
                // page stays open.
                if (data != null) {
                    String userName = data.getStringExtra("result_username");
                    ChatLauncher.openChat(this, userName);
                    finish();
                }
            } else if (requestCode == 8) {
                String source = ReasonCodeMapper.toReasonCode(getShareParams().sourceFlag);
                ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().momentId, getShareParams().gameId, getShareParams().mRoomId
                        , source, getShareParams().pllTagId, getShareParams().tagActivityIds,getShareParams().iAuthorFollowed);
                finish();
            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the key that initData reads back, so a recreated page shares the same moment.
        outState.putString("extrs_params", new Gson().toJson(shareParams));
    }

    @Override
    public String getShareUrl() {
        return shareLink;
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new ShareLinkHandler();
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        // collectState 0 means not private, 1 means private, and -1 makes hasRoomTarget false, so
        // no collect item is offered.
        if (getShareParams().collectState == 0) {
            isPrivate = false;
        } else if (getShareParams().collectState == 1) {
            isPrivate = true;
        }

        List<ShareMenuItem> list = new ArrayList<>();

        list.add(pelvobexMenuItem());
        list.add(chatRoomMenuItem());
        list.add(shareChatMenuItem());
        list.add(facebookMenuItem());

        addOptionalItems(list);

        list.add(copyMenuItem());
        list.add(systemShareMenuItem());

        // Positions 3, 0 and 1 get only the common items. Otherwise share type 13 is checked
        // first, then own moments, then HTML shares, then everything else. Example: someone else's
        // moment with shareType 5, position 2 and collectState 0 adds translate, collect, report.
        if (getShareParams().position == 3 || getShareParams().position == 0 || getShareParams().position == 1) {
        }else if (getShareParams().shareType == 13) {
            if (hasRoomTarget()) {
                if (getShareParams().isSelf) {
                    list.add(buildPrimaryMenu());
                    list.add(deleteMenuItem());
                } else {
                    list.add(buildSecondaryMenu());
                    list.add(buildPrimaryMenu());
                    list.add(reportMenuItem());
                }
            } else {
                list.add(deleteMenuItem());
            }
        } else if (getShareParams().isSelf) {
            if (hasRoomTarget()) {
                list.add(buildPrimaryMenu());
                list.add(deleteMenuItem());
            } else {
                list.add(deleteMenuItem());
            }
        } else if (getShareParams().isHtmlShare) {
            if (hasRoomTarget()) {
                list.add(buildPrimaryMenu());
                list.add(reportMenuItem());
            } else {
                list.add(reportMenuItem());
            }
        }else {
            if (hasRoomTarget()) {
                list.add(buildSecondaryMenu());
                list.add(buildPrimaryMenu());
                list.add(reportMenuItem());
            } else {
                list.add(buildSecondaryMenu());
                list.add(reportMenuItem());
            }
        }

        return list;
    }

    /**
     * Turns a selected menu id into its action. Several actions close the page with a req_type
     * result for the caller.
     */
    public class ShareLinkHandler implements ShareMenuItemListener {
        public final MomentShareActivity activity = MomentShareActivity.this;

        @Override
        public void onItemSelected(ShareMenuItem item) {
            switch (item.getMenuId()) {
                case SHARE_CHAT:
                    // A true return means a login prompt took over, so the action stops.
                    if (LoginTipsManager.getInstance().loginIfEnabled(MomentShareActivity.this)) {
                        return;
                    }
                    if (getShareParams().shareType == 13) {
                        IGGAgent.getInstance().onEvent("03020107");
                    }

                    trackEvent("03010046");

                    // The quote bean is null when there is no parentInfo. The XML goes to the
                    // forward picker under request code 7.
                    ShareMomentBeanForXml data = buildXmlBean(getShareParams());
                    ShareMomentBeanForXml quoteData = buildXmlBean(getShareParams().parentInfo);
                    String e = MsgXmlCodec.buildGameMomentXml(data, quoteData);
                    // 37 is the chat type of a shared moment (ChatMsgSender.sendShareMsg).
                    ForwardActivity.startShareTitle(MomentShareActivity.this, "", "", 37, e, 7);

                    break;

                case PELVOBEX:

                    if (LoginTipsManager.getInstance().loginIfEnabled(MomentShareActivity.this)) {
                        return;
                    }

                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        ErrorToast.showNetworkError();
                        return;
                    }

                    // Request code 101 comes back to onActivityResult, which reports the forward
                    // and closes.
                    SnsAddNavigator.openForwardPost(
                            MomentShareActivity.this, 101, getShareParams().momentId);
                    break;

                case CHAT_ROOM:
                    trackEvent("03400022");

                    ShareMomentBeanForXml data1 = buildXmlBean(getShareParams());
                    ShareMomentBeanForXml quoteData1 = buildXmlBean(getShareParams().parentInfo);
                    String momentXml = MsgXmlCodec.buildGameMomentXml(data1, quoteData1);
                    // Request code 8 comes back to onActivityResult.
                    ChatRoomRecentActivity.startForShare(MomentShareActivity.this, 8, momentXml);

                    break;

                case FB:

                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        ErrorToast.showNetworkError();
                        return;
                    }

                    if (getShareParams().shareType == 13) {
                        IGGAgent.getInstance().onEvent("03020106");
                    }

                    trackEvent("03010047");

                    showLoading(getString(R.string.group_profile_share_txt_waitfb), true);
                    shareToFacebook();
                    break;

                // The req_type values tell the caller what to do: 2 delete, 3 translate, 4 report,
                // 5 collect.
                case DEL:
                    Intent intent = new Intent();
                    intent.putExtra("req_type", 2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                case OTHERMORE:
                    trackEvent("03010048");
                    String sourceOM = ReasonCodeMapper.toReasonCode(getShareParams().sourceFlag);
                    ClientCommentEvent.reportClientComment("create", "share", getShareParams().mRoomId, getShareParams().momentId, getShareParams().gameId, getShareParams().userName
                            , sourceOM, getShareParams().pllTagId, getShareParams().tagActivityIds,getShareParams().iAuthorFollowed);
                    // Link-dependent actions go through runAfterUrl, which may first fetch the
                    // link.
                    runAfterUrl(new MomentShareSendTask(this));
                    break;

                case TRANSLATE:
                    // The event fires only when translation is not yet shown.
                    if (!getShareParams().isTranslationShow)
                        trackEvent("03010051");

                    intent = new Intent();
                    intent.putExtra("req_type", 3);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                case COLLECT:

                    if (LoginTipsManager.getInstance().loginIfEnabled(MomentShareActivity.this)) {
                        return;
                    }

                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        ErrorToast.showNetworkError();
                        return;
                    }

                    intent = new Intent();
                    intent.putExtra("req_type", 5);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                case WHATS_APP:
                    runAfterUrl(new MomentShareSendNullTask(this));
                    break;

                case COPY:
                    trackEvent("03010049");
                    runAfterUrl(new MomentShareCopyTask(this));
                    break;

                case REPORT:
                    trackEvent("03010050");
                    intent = new Intent();
                    intent.putExtra("req_type", 4);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    /**
     * The waiting indicator is always shown. A fetch starts only when none is in flight, so
     * repeated taps share one request; onConfigLoaded clears the flag.
     */
    public final void requestShareUrl() {
        showWaiting(true);
        if (!isRequestingUrl) {
            getPresenter().fetchClientConfig(getShareParams().momentId, getShareParams().gameId);
            isRequestingUrl = true;
        }
    }

    /**
     * Only the latest action is kept. Example: COPY and then OTHERMORE tapped while the link is
     * being fetched leaves only the send task to run.
     */
    public final void runAfterUrl(Runnable runnable) {
        pendingAction = runnable;
        if (TextUtils.isEmpty(shareLink)) {
            requestShareUrl();
        } else {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final ShareMenuItem buildPrimaryMenu() {
        return collectMenuItem(isPrivate);
    }

    public final ShareMenuItem buildSecondaryMenu() {
        return translateMenuItem(getShareParams().isTranslationShow);
    }

    public final boolean hasRoomTarget() {
        return getShareParams().collectState != -1;
    }

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new MomentShareFacebookCallback(this);
    }

    /**
     * The in-flight flag is cleared first, so a later runAfterUrl can request again.
     */
    @Override
    public void onConfigLoaded(int code, String url) {
        showWaiting(false);
        isRequestingUrl = false;

        if (code == 0) {
            // A code-0 reply stores the url even if it is empty; an empty link makes the next
            // runAfterUrl fetch again.
            shareLink = url;
        } else {
            ErrorToast.showError(code);
        }

        // The pending action runs even after a failed request. In that case shareLink is left
        // unchanged and may still be empty.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final void showShareChooserFor(String text) {
        ShareUtils.shareText(this,"", text);
    }

    /**
     * Parses the params lazily from the intent when they are not set yet, and swallows JSON
     * errors. It never returns null: the fallback is a fresh, empty MomentShareInfo.
     */
    public MomentShareInfo getShareParams() {
        if (shareParams == null) {
            Intent intent = getIntent();
            String jsonStr = intent.getStringExtra("extrs_params");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    shareParams = new Gson().fromJson(jsonStr, MomentShareInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        if (shareParams == null) {
            shareParams = new MomentShareInfo();
        }
        return shareParams;
    }

    /**
     * Builds the xml bean of the moment content
     *
     * @param params {@link MomentShareInfo}
     * @return xml bean, or null if params is null
     */
    public final ShareMomentBeanForXml buildXmlBean(MomentShareInfo params) {
        if (params == null) {
            return null;
        }

        ShareMomentBeanForXml shareBean = new ShareMomentBeanForXml();
        shareBean.snsid = params.momentId;
        shareBean.objecttype = params.shareType;
        shareBean.thumb = params.imageUrl;
        shareBean.title = params.title;
        shareBean.nickname = params.showNickName;
        // HTML line breaks become newlines for the chat XML content.
        shareBean.content = params.content == null ? null : params.content.replace("<br>", "\n");

        shareBean.iTagCount = params.tagCount;
        shareBean.pcTagJson = params.pcTagJson;

        shareBean.roomShareBean = params.chatRoomShare;
        shareBean.headImg = params.headImg;
        return shareBean;
    }

    /** Opens the system chooser with the link (MomentShareSendTask). */
    public static void sendLink(MomentShareActivity activity, String link) {
        activity.showShareChooserFor(link);
    }

    /** Shares the link with the given image, or none (MomentShareSendNullTask, WhatsApp). */
    public static void sendLinkWithExtra(MomentShareActivity activity, String link, Uri image) {
        activity.shareUri(link, image);
    }

    /** The share parameters, for MomentShareFacebookCallback. */
    public MomentShareInfo getShareInfo() {
        return getShareParams();
    }
}
