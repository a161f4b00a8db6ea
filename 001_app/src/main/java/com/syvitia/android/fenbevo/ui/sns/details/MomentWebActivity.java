/*
 * Shows a moment as a web page in a BrowserWebView, with a NewsCommentBottomFragment comment bar
 * beneath it. The page is opened through start, which passes the moment id, URL, title, source
 * type and two game flags as extras. onCreate reads the extras, initViews builds the web view, the
 * JavaScript bridges and the comment bar, and then loadMoment loads the URL and asks the presenter
 * for the moment. Menu, share, delete and report actions run through action sheets,
 * MomentShareActivity and onActivityResult. Helper objects built with this activity read and
 * change its fields through the static accessors at the end.
 */
package com.syvitia.android.fenbevo.ui.sns.details;

import app.analytics.event.ClientCommentEvent;
import app.moment.ui.ReasonCodeMapper;
import android.support.v4.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import bolts.Task;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.fenbevo.model.ReportData;
import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.sns.share.MomentShareActivity;
import com.syvitia.android.fenbevo.ui.widget.FlowLikeView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.sns.moment.MomentCollectionView;
import app.sns.moment.MomentActionPresenter;
import share.social.SocialShareHelper;
import app.moment.ui.MomentWebCallback;
import app.moment.ui.MomentWebFinishClick;
import app.moment.ui.MomentWebMenuListener;
import app.moment.ui.MomentWebCallback2;
import app.moment.ui.MomentWebItemListener;
import app.moment.ui.WebTitleUpdateTask;
import app.moment.ui.MomentWebChromeListener;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import app.skin.SkinUtils;
import com.syvitia.common.widget.toast.error.ErrorToast;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebViewClient;
import com.syvitia.app.framework.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.chat.room.LogHelper;
import com.syvitia.im.core.util.ValueUtils;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;

/**
 * 话题详情
 */
public class MomentWebActivity extends BaseSkinActivity<MomentCollectionView> implements View.OnClickListener {
    /**
     * Set to null in onDestroy after it is destroyed, which is why goBack, onPause and onResume
     * check it for null first.
     */
    public BrowserWebView mBrowserWebView;
    public String mUrl;
    public String mTitle;
    public String mMomentId;
    /**
     * Passed with the moment id and mExtraId to the presenter's setLikeState when the share page
     * returns req_type 5; it is written only through setCollected.
     */
    public boolean mFromNews;
    /**
     * The third argument of that setLikeState call; it is written only through setCollectionId.
     */
    public long mExtraId;
    /**
     * Stays null until the presenter finds the moment; the title-bar button and the forward result
     * both do nothing while it is null.
     */
    public Moment mMoment;
    /**
     * Created before initViews because setupJsBridge hands it to the JsBridge; it also receives
     * every OK activity result whose request code is neither of the two below.
     */
    public SocialShareHelper mActivityHelper;
    public FlowLikeView mLikeView;
    public NewsCommentBottomFragment mCommentFragment;
    public ProgressBar   mLoadingBar;
    public PressedImageButton btnBack;

    /**
     * Carried in the extra keyed EXTRS_IS_RECOMMEND, and passed on to the share page and to
     * ReasonCodeMapper for the forward event.
     */
    public int sourceType;

    private static final String EXTRS_MOMENT_ID = "momentid";
    private static final String EXTRS_URL = "extrs_url";
    private static final String EXTRS_TITLE = "extrs_title";
    private static final String EXTRS_IS_RECOMMEND = "extrs_is_recommend";
    private static final String EXTRS_IS_GAME_MANAGER = "extrs_is_game_manager";
    private static final String EXTRS_IS_GAME_IDENTIFY = "extrs_is_game_identify";
    /**
     * Request code of the share page opened from the title-bar button; its result carries
     * req_type, which onActivityResult dispatches on.
     */
    private static final int ACTIVITY_REQUEST =  88;
    /**
     * Request code of the forward share page; its result may carry the new moment's id under
     * extrs_forward_momentid.
     */
    private static final int ACTIVITY_FORWARD_REQUEST =  101;
    /**
     * Only stored here and handed out through getTipDialog and setTipDialog.
     */
    public Dialog mDialog;

    // Game Manager
    public final int maxLoadCount = 3;
    public boolean isGameManager = false;
    /**
     * gameExFlag and isGameRemoved are returned to the caller by setResultAndFinish as
     * game_from_exflag and game_from_remove.
     */
    public long gameExFlag = 0;
    public boolean isGameRemoved = false;
    /**
     * When true, the moment menu gains a block item for moments written by other users.
     */
    public boolean isGameIdentify = false;

    public static void start(Context context, String noticeId, String url, String title, int sourceType, boolean isGameMgr, boolean isIdentify) {
        Intent intent = new Intent(context, MomentWebActivity.class);
        intent.putExtra(EXTRS_MOMENT_ID, noticeId);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_IS_RECOMMEND, sourceType);
        intent.putExtra(EXTRS_IS_GAME_MANAGER, isGameMgr);
        intent.putExtra(EXTRS_IS_GAME_IDENTIFY, isIdentify);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivityHelper = new SocialShareHelper(this);
        mActivityHelper.initFacebook();

        setContentView(R.layout.activity_moment_browser);

        mUrl = getIntent().getStringExtra(EXTRS_URL);
        mTitle = getIntent().getStringExtra(EXTRS_TITLE);
        mMomentId = getIntent().getStringExtra(EXTRS_MOMENT_ID);

        mActivityHelper.setupLoginButton();

        // Missing extras give source type 0 and both game flags false, which opens a plain page
        // that closes without a result.
        sourceType = getIntent().getIntExtra(EXTRS_IS_RECOMMEND, 0);

        isGameManager = getIntent().getBooleanExtra(EXTRS_IS_GAME_MANAGER, false);
        isGameIdentify = getIntent().getBooleanExtra(EXTRS_IS_GAME_IDENTIFY, false);

        // Must come before loadMoment, which uses both the web view and mCommentFragment that
        // initViews creates.
        initViews();
        loadMoment();

        MingleConfig.applyLanguage(this);
    }


    public final void initViews() {
        // This is the title from the intent; page JavaScript can replace it later through
        // setActivityTitle.
        setTitle(mTitle);
        setTitleRightImageSVG(R.drawable.svg_titlebar_more);
        setTitleRightImageBtnClickListener(this);


        mBrowserWebView = (BrowserWebView) findViewById(R.id.browser_webview);
        mLoadingBar = (ProgressBar) findViewById(R.id.browser_loadingBar);
        btnBack = (PressedImageButton) findViewById(R.id.title_bar_back);
        mLikeView = (FlowLikeView) findViewById(R.id.divergeView);

        // The night overlay is only ever made visible here, never hidden again.
        if (SkinUtils.isNightMode(this)) {
            findViewById(R.id.view_night_mark).setVisibility(View.VISIBLE);
        }

        mBrowserWebView.initSettings();
        // goBack later reads this chrome client's fullscreen state to decide whether Back should
        // leave fullscreen video.
        mBrowserWebView.chromeClient.mActivity = this;
        mBrowserWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mBrowserWebView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        mBrowserWebView.getSettings().setSupportMultipleWindows(true);
        mBrowserWebView.setWebViewClient(new BrowserWebViewClient(getApplicationContext()));


        mBrowserWebView.setWebViewOnLoadListener(createWebViewListener());
        // Registers the bridges before loadMoment loads the first URL.
        setupJsBridge(mBrowserWebView);

        btnBack.setOnClickListener(this);

        // The fragment gets the moment id and the game-manager flag; commitAllowingStateLoss does
        // not throw if the activity's state was already saved, but such a commit can be lost on
        // restore.
        FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
        mCommentFragment = NewsCommentBottomFragment.newInstance(mMomentId, true, isGameManager);
        mCommentFragment.setCommentListener(new MomentWebCallback(this));
        mTransaction.replace(R.id.fl_bottom_comment, mCommentFragment, NewsCommentBottomFragment.class.getSimpleName());
        mTransaction.commitAllowingStateLoss();
    }

    /**
     * Loads the page and looks the moment up; handleBeforeLoad calls it again, which reloads mUrl
     * and repeats the lookup.
     */
    public final void loadMoment() {
        mBrowserWebView.loadUrl(mUrl);

        mMoment = getPresenter().getMomentById(mMomentId);
        // If the moment is found, the comment bar gets it and the presenter's removeCollection
        // runs; otherwise only onMomentOpened is called with the id, and mMoment stays null.
        if (mMoment != null) {
            mCommentFragment.setMoment(mMoment);
            getPresenter().removeCollection(mMoment);
        }else {
            getPresenter().onMomentOpened(mMomentId);
        }

    }

    public final void showMomentMenu(Moment moment) {
        // The network check comes before the null check, so an offline user sees the network toast
        // even when no moment is loaded.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ErrorToast.showNetworkError();
            return;
        }

        if (moment == null) return;

        String strTop = getString(R.string.cha_set_btn_top_chat);
        // The 128 bit picks the top label and the 64 bit picks the best label; for flags 192 both
        // bits are set, so the sheet offers "not on top" and "cancel best".
        boolean isMomentTop = ValueUtils.hasFlag(moment.getIExtFlag(), 128L);
        if (isMomentTop) {
            strTop = getString(R.string.recent_chat_txt_not_on_top);
        }

        String strBest = getString(R.string.moments_group_txt_best);
        boolean isTopBest = ValueUtils.hasFlag(moment.getIExtFlag(), 64L);
        if (isTopBest) {
            strBest = getString(R.string.moments_best_txt_cancel);
        }

        String strBlock = getString(R.string.sns_txt_block);

        // The item order is remove, top, best, then block; the listener below depends on these
        // positions.
        String items[] = new String[]{getString(R.string.group_members_txt_remove), strTop, strBest};
        String items2[] = new String[]{getString(R.string.group_members_txt_remove), strTop, strBest, strBlock};

        AccountInfo account = getPresenter().getAccountInfo();
        String accountName = "";
        if (account != null){
            accountName = account.getUserName();
        }

        // With no account, accountName stays empty, so any author with a user name counts as
        // another user and the block item appears.
        if (isGameIdentify && !moment.getUserName().equals(accountName)){
            items = items2;
        }

        ItemListAdapter adapter = new ItemListAdapter(this, items);
        // The listener gets the current top and best states so that it knows which way each toggle
        // goes.
        DialogUtils.showActionSheet(this, null, adapter, new MomentWebMenuListener(this, moment, isMomentTop, isTopBest)).show();
    }

    public final void forwardMoment(Moment moment) {
        if (moment == null) {
            ToastUtil.showToast(R.string.wenet_forward_msg_defalut);
        } else {
            MomentShareActivity.startMomentShareFromSource(this, moment, 1, sourceType, ACTIVITY_FORWARD_REQUEST);
        }
    }

    public final void confirmDelete() {
        // Only a yes answer has a listener, MomentWebFinishClick; cancel just closes the dialog.
        DialogUtils.showConfirmDialog(this, R.string.dynamic_delete_content, R.string.btn_yes, R.string.btn_cancel, new MomentWebFinishClick(this), null).show();
    }

    public final void reportMoment() {
        // Users who are not logged in get a tip toast and no report sheet.
        if (!CoreProvider.getInstance().getAccountModule().isLogined()) {
            ToastUtil.showToast(R.string.report_tip);
            return;
        }
        // ReportData supplies the report titles and their type ids, which the adapter pairs by
        // position for MomentWebItemListener.
        ReportData reportData = new ReportData(this, 2);

        DialogUtils.showActionSheet(this, null, new ItemListAdapter(this, reportData.strArrTitle, reportData.typeIds), new MomentWebItemListener(this)).show();
    }

    public final void goBack() {
        // Back first leaves fullscreen video, then goes back in web history, then hides the
        // comment bar, and only then closes the page.
        if (mBrowserWebView != null && mBrowserWebView.getUrl() != null) {
            if (mBrowserWebView.chromeClient.fullscreen) { // 全屏
                mBrowserWebView.chromeClient.onHideCustomView();
            } else {
                if (!mBrowserWebView.canGoBack()) {
                    if (mCommentFragment.isCommentBarShowing()) {
                        mCommentFragment.hideCommentBar();
                    }else {
                        closePage();
                    }
                } else {
                    // For example, if the user followed a link from mUrl to page B, Back returns
                    // to mUrl; the next Back finds the URL equal to mUrl and closes, even if
                    // history before it exists.
                    if (!mBrowserWebView.getUrl().equals(mUrl)) {
                        mBrowserWebView.goBack();
                    } else {
                        closePage();
                    }
                }
            }
        } else {
            closePage();
        }

    }

    private void closePage() {
        // In game-manager mode the caller always gets an OK result with the game flags; otherwise
        // the page just finishes.
        if (isGameManager) {
            setResultAndFinish();
        } else {
            finish();
        }
    }

    public final void setResultAndFinish() {
        Intent intent = new Intent();
        intent.putExtra("game_from_exflag", gameExFlag);
        intent.putExtra("game_from_remove", isGameRemoved);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK are dropped, including those meant for the share helper.
        if (resultCode != RESULT_OK) return;

        if (requestCode == ACTIVITY_REQUEST) {
            // req_type 2 asks to confirm a delete, 4 opens the report sheet, and 5 updates the
            // like state; a missing or other value does nothing.
            int reqType = data.getIntExtra("req_type", 0);
            if (reqType == 2) {
                confirmDelete();
            } else if (reqType == 4) {
                reportMoment();
            }else if (reqType == 5){
                getPresenter().setLikeState(mMomentId, mFromNews, mExtraId);
            }
        } else if (requestCode == ACTIVITY_FORWARD_REQUEST){
            String resultId = data.getStringExtra("extrs_forward_momentid");
            // The forward analytics event is sent only when the share page returned a non-empty
            // new id and the moment had been loaded.
            if (!TextUtils.isEmpty(resultId) && mMoment != null){
                ClientCommentEvent.reportClientComment("create", "forward", mMoment.getUnionId(), mMoment.getMomentId(), mMoment.getIGameId(), mMoment.getUserName(), ReasonCodeMapper.toReasonCode(sourceType), mMoment.getPllTagId(), mMoment.getTagActivitIds(), mMoment.getIAuthorFollowed());
            }
        }else {
            // All other request codes go to the share helper.
            if (mActivityHelper != null) {
                mActivityHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The title-bar back button calls finish directly, so it sets no result intent.
        if (id == R.id.title_bar_back) {
            finish();
        } else if (id == TitleBarView.titleBarRightImageId) {
            if (mMoment == null) return;
            MomentShareActivity.startMomentShareFromSource(this, mMoment, 2,
                    sourceType, ACTIVITY_REQUEST);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press is handled here; repeated presses while the key is held go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("NewApi") @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the web view together with the activity.
        if (mBrowserWebView != null) {
            mBrowserWebView.onPause();
        }
    }

    @SuppressLint("NewApi") @Override
    public void onResume() {
        super.onResume();
        if (mBrowserWebView != null) {
            mBrowserWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Stops loading, detaches child views and destroys the web view before super.onDestroy;
        // any Throwable is logged so that super.onDestroy still runs.
        try {
            if (mBrowserWebView != null) {
                mBrowserWebView.stopLoading();
                mBrowserWebView.removeAllViews();
                mBrowserWebView.destroy();
                mBrowserWebView = null;
            }
        } catch (Throwable ex) {
            Logger.error("link", LogHelper.getStackTraceString(ex));
        }

        super.onDestroy();
    }

    @Override
    public MomentCollectionView createPresenter() {
        // The presenter reports its results back to this page through MomentWebCallback2.
        return new MomentActionPresenter(new MomentWebCallback2(this));
    }

    public void setupJsBridge(BrowserWebView browserWebView) {
        // Both bridges are added only when the JS bridge is enabled, under the JavaScript names
        // "android" and "IGG_JS_INTERFACE".
        if (NetworkUtils.isJsBridgeEnabled()) {
            app.browser.actions.JsBridge jsBridge = new JsBridge(MomentWebActivity.this, browserWebView);
            jsBridge.setShareHelper(mActivityHelper);
            browserWebView.addJavascriptInterface(jsBridge, "android");
            browserWebView.addJavascriptInterface(new JsGameTagBridge(), "IGG_JS_INTERFACE");
        }
    }

    /**
     * Page script calls intentMomentGameTag with a JSON string such as {"tag":{"id":"7"}}, which
     * opens MomentAddActivity with tag id "7" and the whole tag object as a string.
     */
    class JsGameTagBridge {
        @JavascriptInterface
        public void intentMomentGameTag(String args) {
            if (TextUtils.isEmpty(args)) return;

            try {
                JsonObject jsonObject = new JsonParser().parse(args).getAsJsonObject();

                JsonObject tagObj = jsonObject.getAsJsonObject("tag");
                // A missing tag object or an empty id returns quietly; malformed JSON or a tag
                // without id throws and is logged by the catch.
                if (tagObj == null) return;
                String strTagId = tagObj.get("id").getAsString();
                if (TextUtils.isEmpty(strTagId)) return;

                MomentAddActivity.startWithGameTag(MomentWebActivity.this, 3, null, false, false, strTagId, tagObj.toString(), "");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("web", "intentMomentGameTag:" + LogHelper.getStackTraceString(e));
            }

        }


    }

    /**
     * Each callback below turns a page event into a title and like-view update through
     * postUiAction, and a null argument there is passed on as null.
     */
    public class JsBridge extends app.browser.actions.JsBridge {

        public JsBridge(BaseActivity context, BrowserWebView webView) {
            super(context, webView);
        }

        @Override
        @JavascriptInterface
        public void setActivityTitle(String title) {
            // Empty titles are ignored, so the page cannot blank the title through this call.
            if (!TextUtils.isEmpty(title)) {
                postUiAction(title, null);
            }
        }

        @JavascriptInterface
        public void hideMoreMenu(){
            // Sends no title and false for showLike.
            postUiAction(null, false);
        }

        @JavascriptInterface
        public void showSource(String args){
            // Acts only when the argument equals one of the two localized network error strings;
            // it then sends an empty title and hides the like view.
            if (MomentWebActivity.this.getString(R.string.announcement_network_txt).equals(args) ||
                    MomentWebActivity.this.getString(R.string.net_net_work_not_available).equals(args)) {
                postUiAction("", false);
            }
        }

        @JavascriptInterface
        public void webError(String args){
            // A null or empty message becomes an empty title.
            postUiAction(TextUtils.isEmpty(args) ? "" : args, false);
        }

        // JS callbacks arrive off the main thread; run the UI change on the UI executor
        private void postUiAction(String title, Boolean showLike) {
            Task.call(new WebTitleUpdateTask(this, title, showLike), Task.UI_THREAD_EXECUTOR);
        }

    }

    public final BrowserWebView.OnLoadListener createWebViewListener() {
        // Page load progress and titles from the web view are handled by MomentWebChromeListener
        // with access to this activity.
        return new MomentWebChromeListener(this);
    }


    public static Moment getMoment(MomentWebActivity owner) {
        return owner.mMoment;
    }
    public static String getMomentId(MomentWebActivity owner) {
        return owner.mMomentId;
    }
    public static void setMoment(MomentWebActivity owner, Moment value) {
        owner.mMoment = value;
    }

    // The comment bar's actions (MomentWebCallback) and the presenter's results
    // (MomentWebCallback2, MomentWebChromeListener) reach the page through these.

    public static NewsCommentBottomFragment getCommentBar(MomentWebActivity owner) {
        return owner.mCommentFragment;
    }

    /** The bar that shows the moment's like state and count. */
    public static NewsCommentBottomFragment getMomentView(MomentWebActivity owner) {
        // Returns the same comment-bar fragment as getCommentBar.
        return owner.mCommentFragment;
    }

    public static String getDetailKey(MomentWebActivity owner) {
        // Returns the moment id, the same value as getMomentId.
        return owner.mMomentId;
    }

    public static void handleShare(MomentWebActivity owner, Moment moment) {
        owner.forwardMoment(moment);
    }

    /** Reloads the shown moment; the bar always passes the current one. */
    public static void handleBeforeLoad(MomentWebActivity owner, Moment moment) {
        // The moment argument is not used; loadMoment works from mUrl and mMomentId.
        owner.loadMoment();
    }

    /** Whether the moment is in the user's collection; req_type 5 collects or removes it. */
    public static void setCollected(MomentWebActivity owner, boolean collected) {
        // Writes mFromNews, the flag sent with req_type 5 to setLikeState.
        owner.mFromNews = collected;
    }

    public static boolean isCollected(MomentWebActivity owner) {
        return owner.mFromNews;
    }

    public static void setCollectionId(MomentWebActivity owner, long collectionId) {
        // Writes mExtraId, the third argument of that setLikeState call.
        owner.mExtraId = collectionId;
    }

    /** The moment's top/best flags (128/64), handed back as game_from_exflag. */
    public static long getActionFlags(MomentWebActivity owner) {
        // Returns gameExFlag exactly as stored.
        return owner.gameExFlag;
    }

    public static void setActionFlags(MomentWebActivity owner, long flags) {
        owner.gameExFlag = flags;
    }

    /** Set when the moment left the game list; handed back as game_from_remove. */
    public static void setMomentChanged(MomentWebActivity owner, boolean removed) {
        owner.isGameRemoved = removed;
    }

    public static void notifyMomentChanged(MomentWebActivity owner) {
        // Finishes with an OK result carrying the game flags, even when the page was not opened in
        // game-manager mode.
        owner.setResultAndFinish();
    }

    public static boolean isPageFinished(MomentWebActivity owner) {
        // True once finish has been called, so helpers can skip UI work on a closing page.
        return owner.isFinishing();
    }

    public static Dialog getTipDialog(MomentWebActivity owner) {
        return owner.mDialog;
    }

    public static void setTipDialog(MomentWebActivity owner, Dialog dialog) {
        owner.mDialog = dialog;
    }

    public static ProgressBar getProgressBar(MomentWebActivity owner) {
        return owner.mLoadingBar;
    }

    /** The title from the intent, which wins over the page's own titles. */
    public static String getFixedTitle(MomentWebActivity owner) {
        // Returns the title extra, which may be null when the caller passed none.
        return owner.mTitle;
    }
}
