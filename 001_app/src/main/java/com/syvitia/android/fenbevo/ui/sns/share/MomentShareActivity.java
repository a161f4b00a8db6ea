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

import common.core.app.module.ui.chat.helper.ShareTagSender;
import common.core.app.module.ui.sns.publish.GamePostLauncher;
import common.core.app.module.ui.sns.share.MomentCopyLinkTask;
import common.core.app.module.ui.sns.share.MomentFacebookCallback;
import common.core.app.module.ui.sns.share.MomentShareParams;
import common.core.app.module.ui.sns.share.MomentSystemShareTask;
import common.core.app.module.ui.sns.share.MomentWhatsAppShareTask;
import common.core.app.module.ui.sns.share.contract.MomentSharePresenter;
import common.core.app.module.ui.sns.share.contract.impl.MomentSharePresenterImpl;
import common.core.app.module.util.SystemShareUtils;
import app.share.menu.ShareMenuItemListener;
import app.share.menu.ShareMenuItem;
import com.syvitia.common.widget.toast.error.ErrorToast;
import common.core.base.ui.util.StringReplaceUtils;
import common.core.im.sdk.module.chat.xml.JumpParser;
import com.syvitia.util.NetworkUtils;
import com.belrito.newslibrary.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Share page for a moment. The parameters travel as JSON under "extrs_params". URL-dependent
 * actions wait until a short URL is available.
 */
public class MomentShareActivity extends ShareActivity<MomentSharePresenter> implements MomentSharePresenter.ShareView {

    /** Whether is requesting URL */
    public boolean                   isRequestingUrl = false;
    /** Runnable object to execute after the URL request is responded. */
    public Runnable                  pendingAction;

    public boolean                   isPrivate;
    /** The shortened URL for sharing. */
    public String                    shortUrl;

    public MomentShareParams shareParams;

    /**
     * Does nothing when params or context is null. Params are serialized with Gson so the whole
     * object fits in one string extra.
     */
    public static void startMomentShare(Activity context, MomentShareParams params, int requestCode) {
        if (params == null || context == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, MomentShareActivity.class);
        intent.putExtra("extrs_params", new Gson().toJson(params));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Params are built through callbacks. For a repost, the quoted moment's params are built and
     * attached first, so the page only opens after both callbacks have run.
     */
    public static void startMomentShareFromSource(final Activity context, final Moment moment, final int source, final int authorFollowed, final int requestCode) {
        if (moment == null) {
            return;
        }
        MomentShareParams.create(moment, source, authorFollowed, params -> {
            if (moment.sourceMoment != null) {
                MomentShareParams.create(moment.sourceMoment, source, authorFollowed, param -> {
                    params.sourceParams = param;
                    startMomentShare(context, params, requestCode);
                });
            } else {
                startMomentShare(context, params, requestCode);
            }
        });
    }

    @Override
    public MomentSharePresenter createPresenter() {
        return new MomentSharePresenterImpl(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state wins over the intent. Both use the same "extrs_params" key that
        // onSaveInstanceState writes.
        Bundle data = (savedInstanceState == null) ? getIntent().getExtras() : savedInstanceState;
        String jsonStr = data.getString("extrs_params");
        if (!TextUtils.isEmpty(jsonStr)) {
            shareParams = new Gson().fromJson(jsonStr, MomentShareParams.class);
        }
        // The prefetch sets the flag so that requestShareUrl does not send a second request while
        // this one is pending.
        getPresenter().requestShortUrl(getShareParams().snsId, getShareParams().linkKey);
        isRequestingUrl = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            showWaiting(false);
            return;
        }

        // Request codes match the launches in ShareMenuListener: 101 is the post composer, 7 is
        // chat forwarding, 8 is a chat room. Code 10 is ignored, and any other code goes to the
        // Facebook callback manager.
        if (requestCode == 101) {
            String source = ReasonCodeMapper.toReasonCode(getShareParams().sourceType);
            ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().snsId, getShareParams().linkKey, getShareParams().targetId, source
                    , getShareParams().statTag, getShareParams().statExtra,getShareParams().iAuthorFollowed);
            finish();
        } else if (requestCode != 10) {
            if (requestCode == 7) {
                ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().snsId, getShareParams().linkKey, getShareParams().targetId,
                        ReasonCodeMapper.toReasonCode(getShareParams().sourceType), getShareParams().statTag, getShareParams().statExtra,getShareParams().iAuthorFollowed);
                // Stays open when no data came back. Otherwise the chosen username is handed to
                // ShareTagSender before closing.
                if (data != null) {
                    String userName = data.getStringExtra("result_username");
                    ShareTagSender.send(this, userName);
                    finish();
                }
            } else if (requestCode == 8) {
                String source = ReasonCodeMapper.toReasonCode(getShareParams().sourceType);
                // For chat-room shares, mRoomId is reported in the target slot.
                ClientCommentEvent.reportClientComment("create", "forward", getShareParams().mRoomId, getShareParams().snsId, getShareParams().linkKey, getShareParams().mRoomId
                        , source, getShareParams().statTag, getShareParams().statExtra,getShareParams().iAuthorFollowed);
                finish();
            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("extrs_params", new Gson().toJson(shareParams));
    }

    @Override
    public String getShareUrl() {
        return shortUrl;
    }

    @Override
    public ShareMenuItemListener getShareContentType() {
        return new ShareMenuListener();
    }

    @Override
    public List<ShareMenuItem> getMenuItems() {
        // collectState 0 means not private, 1 means private, and -1 means there is no collect
        // target. Any other value keeps the previous isPrivate.
        if (getShareParams().collectState == 0) {
            isPrivate = false;
        } else if (getShareParams().collectState == 1) {
            isPrivate = true;
        }

        // The same fixed items always come first. The trailing items depend on displayMode, then
        // objectType, then ownership, then hideTranslate.
        List<ShareMenuItem> list = new ArrayList<>();

        list.add(pelvobexMenuItem());
        list.add(chatRoomMenuItem());
        list.add(shareChatMenuItem());
        list.add(facebookMenuItem());

        addOptionalItems(list);

        list.add(copyMenuItem());
        list.add(systemShareMenuItem());

        // displayMode 0, 1 and 3 get no trailing items.
        if (getShareParams().displayMode == 3 || getShareParams().displayMode == 0 || getShareParams().displayMode == 1) {
        }else if (getShareParams().objectType == 13) {
            // objectType 13 is checked before ownership, so an owner of such an object can still
            // get the report item.
            if (hasRoomTarget()) {
                if (getShareParams().isOwner) {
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
        } else if (getShareParams().isOwner) {
            if (hasRoomTarget()) {
                list.add(buildPrimaryMenu());
                list.add(deleteMenuItem());
            } else {
                list.add(deleteMenuItem());
            }
        } else if (getShareParams().hideTranslate) {
            if (hasRoomTarget()) {
                list.add(buildPrimaryMenu());
                list.add(reportMenuItem());
            } else {
                list.add(systemShareMenuItem());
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

    public class ShareMenuListener implements ShareMenuItemListener {
        @Override
        public void onItemSelected(ShareMenuItem item) {
            switch (item.getMenuId()) {
                case SHARE_CHAT:
                    // A restricted network state ends the click with no further feedback here.
                    if (NetworkUtil.getInstance().isRestricted(MomentShareActivity.this)) {
                        return;
                    }
                    if (getShareParams().objectType == 13) {
                        IGGAgent.getInstance().onEvent("03020107");
                    }

                    trackEvent("03010046");

                    ShareMomentBeanForXml data = buildXmlBean(getShareParams());
                    ShareMomentBeanForXml quoteData = buildXmlBean(getShareParams().sourceParams);
                    String e = JumpParser.buildShareXml(data, quoteData);
                    ForwardActivity.startForShare(MomentShareActivity.this, 7, e);

                    break;

                case PELVOBEX:

                    if (NetworkUtil.getInstance().isRestricted(MomentShareActivity.this)) {
                        return;
                    }

                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        ErrorToast.showNetworkError();
                        return;
                    }

                    GamePostLauncher.start(
                            MomentShareActivity.this, 101, getShareParams().snsId);
                    break;

                case CHAT_ROOM:
                    trackEvent("03400022");

                    ShareMomentBeanForXml data1 = buildXmlBean(getShareParams());
                    ShareMomentBeanForXml quoteData1 = buildXmlBean(getShareParams().sourceParams);
                    String e2 = JumpParser.buildShareXml(data1, quoteData1);
                    ChatRoomRecentActivity.startForShare(MomentShareActivity.this, 8, e2);

                    break;

                case FB:

                    if (!NetworkUtils.isAvailable(getApplicationContext())) {
                        ErrorToast.showNetworkError();
                        return;
                    }

                    if (getShareParams().objectType == 13) {
                        IGGAgent.getInstance().onEvent("03020106");
                    }

                    trackEvent("03010047");

                    showLoading(getString(R.string.group_profile_share_txt_waitfb), true);
                    shareToFacebook();
                    break;

                // Delete, translate, collect and report are not handled on this page. They return
                // req_type 2, 3, 5 and 4 to the caller and close.
                case DEL:
                    Intent intent = new Intent();
                    intent.putExtra("req_type", 2);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                // The share event is reported as soon as the item is clicked, even if the short
                // URL request then fails.
                case OTHERMORE:
                    trackEvent("03010048");
                    String sourceOM = ReasonCodeMapper.toReasonCode(getShareParams().sourceType);
                    ClientCommentEvent.reportClientComment("create", "share", getShareParams().mRoomId, getShareParams().snsId, getShareParams().linkKey, getShareParams().targetId
                            , sourceOM, getShareParams().statTag, getShareParams().statExtra,getShareParams().iAuthorFollowed);
                    runAfterUrl(new MomentSystemShareTask(this));
                    break;

                case TRANSLATE:
                    // Translation is only tracked when the moment is not already translated.
                    if (!getShareParams().translated)
                        trackEvent("03010051");

                    intent = new Intent();
                    intent.putExtra("req_type", 3);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;

                case COLLECT:

                    if (NetworkUtil.getInstance().isRestricted(MomentShareActivity.this)) {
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
                    runAfterUrl(new MomentWhatsAppShareTask(this));
                    break;

                case COPY:
                    trackEvent("03010049");
                    runAfterUrl(new MomentCopyLinkTask(this));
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
     * The waiting indicator is shown on every call. A new request is only sent when none is
     * outstanding, so repeated taps share a single response.
     */
    public final void requestShareUrl() {
        showWaiting(true);
        if (!isRequestingUrl) {
            getPresenter().requestShortUrl(getShareParams().snsId, getShareParams().linkKey);
            isRequestingUrl = true;
        }
    }

    /**
     * Only the most recent action is kept. An action queued earlier and still waiting is replaced.
     */
    public final void runAfterUrl(Runnable runnable) {
        pendingAction = runnable;
        if (TextUtils.isEmpty(shortUrl)) {
            requestShareUrl();
        } else {
            // Cleared after running, so a later URL response cannot run the action a second time.
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final ShareMenuItem buildPrimaryMenu() {
        return collectMenuItem(isPrivate);
    }

    public final ShareMenuItem buildSecondaryMenu() {
        return translateMenuItem(getShareParams().translated);
    }

    /**
     * -1 is the value that removes the collect item from the menu.
     */
    public final boolean hasRoomTarget() {
        return getShareParams().collectState != -1;
    }

    @Override
    public FacebookCallback<Sharer.Result> getShareCallback() {
        return new MomentFacebookCallback(this);
    }

    @Override
    public void onShareUrlResult(int code, String url) {
        showWaiting(false);
        // Clears the flag on success and on failure, so a later tap can request again.
        isRequestingUrl = false;

        if (code == 0) {
            shortUrl = url;
        } else {
            ErrorToast.showError(code);
        }

        // The pending action runs even after a failed request. In that case shortUrl is left
        // unchanged and may still be empty.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public final void showShareChooserFor(String text) {
        SystemShareUtils.shareText(this,"", text);
    }

    /**
     * Parses the params lazily from the intent when they are not set yet, and swallows JSON
     * errors. It never returns null: the fallback is a fresh, empty MomentShareParams.
     */
    public MomentShareParams getShareParams() {
        if (shareParams == null) {
            Intent intent = getIntent();
            String jsonStr = intent.getStringExtra("extrs_params");
            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    shareParams = new Gson().fromJson(jsonStr, MomentShareParams.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        if (shareParams == null) {
            shareParams = new MomentShareParams();
        }
        return shareParams;
    }

    /**
     * Builds the xml bean of the moment content
     *
     * @param params {@link MomentShareParams}
     * @return xml bean, or null if params is null
     */
    public final ShareMomentBeanForXml buildXmlBean(MomentShareParams params) {
        // Called with sourceParams too. For a moment that is not a repost this returns null, which
        // is passed on as the quote.
        if (params == null) {
            return null;
        }

        ShareMomentBeanForXml shareBean = new ShareMomentBeanForXml();
        shareBean.snsid = params.snsId;
        shareBean.objecttype = params.objectType;
        shareBean.thumb = params.thumb;
        shareBean.title = params.title;
        shareBean.nickname = params.nickname;
        // Line-break tags in the content are turned into newlines before the content goes into the
        // share XML.
        shareBean.content = StringReplaceUtils.replace(params.content, "<br>", "\n").toString();

        shareBean.iTagCount = params.tagCount;
        shareBean.pcTagJson = params.tagJson;

        shareBean.roomShareBean = params.roomShareBean;
        shareBean.headImg = params.headImg;
        return shareBean;
    }
}
