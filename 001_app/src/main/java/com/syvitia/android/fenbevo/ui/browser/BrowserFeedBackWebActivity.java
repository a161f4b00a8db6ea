/*
 * Shows a feedback web page in a BrowserWebView. Launch extras, or the saved bundle after
 * recreation, fill the page fields, and parseIntentUrl may replace the URL and give it a scheme.
 * initViews attaches the web clients and JavaScript bridges, and loadContent then sends either a
 * GET or a form POST and asks the presenter for categories. A result carrying a share menu id
 * under requestShare is dispatched by handleShareMenu to a chat, feed, browser, copy, refresh,
 * report or chat-room action. Back navigation walks the web history until the page is back at the
 * starting URL.
 */
package com.syvitia.android.fenbevo.ui.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import bolts.Task;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomRecentActivity;
import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.utils.share.ShareMenuId;
import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;
import com.pelvobex.appres.base.titlebar.TitleBarView;

import app.browser.actions.FeedbackBugTask;
import app.browser.actions.FeedbackDownloadListener;
import app.browser.actions.FeedbackShareClickListener;
import app.browser.actions.FeedbackSuggestTask;
import app.browser.actions.FeedbackWebChromeListener;
import app.browser.actions.FeedbackWebViewClient;
import app.browser.actions.JsBridge;
import app.browser.actions.feedback.FeedbackPresenter;
import app.browser.actions.feedback.presenter.FeedbackWebPresenter;
import app.chat.room.LogHelper;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.skin.core.SkinLayoutInflaterDelegate;
import app.ui.util.LanguageUtils;
import share.social.SocialShareHelper;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.AppConfig;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.util.ValueUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserFeedBackWebActivity extends BaseSkinActivity<FeedbackPresenter> implements FeedbackPresenter.CategoryListener, View.OnClickListener {
    /**
     * Request codes compared with the returned requestCode in onActivityResult: requestPickImage
     * hands a picked file to the page, requestShare carries a share menu id, and requestSkip is
     * matched but takes no action.
     */
    public final int requestPickImage = 2;
    public final int requestDefault = 100;
    public final int requestSkip = 3;
    public final int requestShare = 4;

    /**
     * Page options set in onCreate from the extras or the saved bundle; hideMore, changeTitle and
     * showReport are also read by the callback classes, and showReport stops loadContent from
     * setting the title.
     */
    public boolean hideMore = false;
    public boolean changeTitle = true;
    public boolean scoreEnabled = false;
    public boolean showReport = false;

    /**
     * userName and msgId go to the report screen; msgId is also parsed as a long to look up
     * collection items, and a non-empty imgUrl becomes the share thumbnail.
     */
    public String userName;
    public String msgId;
    public String imgUrl;

    public Intent intent;
    /**
     * pageUrl is the starting URL, which back navigation compares against to decide whether to
     * finish; loadedUrl is set after loading starts and is what copy link and feed sharing use.
     */
    public String pageUrl;
    public String pageTitle;
    public String loadedUrl;
    /**
     * Share payload cached across shares and created lazily by buildHtmlBean or shareToFeed, so
     * fields filled by one share remain for the next.
     */
    public HtmlBean htmlBean;
    public boolean fromCollection = false;

    public boolean titleViewVisible = true;

    /**
     * parseIntentUrl compares only the scheme of this URI with the incoming data URI.
     */
    public static final Uri messagePrivateUrl = Uri.parse("com.syvitia.android.fenbevo://message_private_url");
    /**
     * When non-null, loadContent posts these as form data instead of issuing a GET; it survives
     * recreation as a Serializable in the saved bundle.
     */
    public HashMap<String, String> postParams;

    public BrowserWebView webView;
    public ProgressBar loadingBar;
    public ViewGroup container;
    public FeedbackWebViewClient webViewClient;

    public SocialShareHelper presenter2;

    /**
     * Starts as an empty list so readers never get null before onCategoriesLoaded stores a
     * successful result.
     */
    public List<ServiceCategoryItem> categories = Collections.emptyList();

    @Override
    public FeedbackPresenter createPresenter() {
        // The presenter receives this activity, which implements CategoryListener and receives
        // results in onCategoriesLoaded.
        return new FeedbackWebPresenter(this);
    }

    public static void openFeedback(Context context) {
        // Adds the language key as the lang query parameter; the empty title means loadContent
        // skips setTitle.
        String url = app.resources.AppConfig.feedbackUrl + "?lang=" + LanguageUtils.getLanguageKey(context);
        BrowserFeedBackWebActivity.startWithOptions(context, "", url, false, true);
    }

    public static void startWithTitle(Context context, String title, String pageUrl) {
        BrowserFeedBackWebActivity.startWithOptions(context, title, pageUrl, false, true);
    }

    /**
     * Packs the options under the same extras keys that onCreate reads; a context that is not an
     * Activity, such as an application context, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void startWithOptions(Context context, String title, String pageUrl,
                                        boolean hideMore, boolean changeTitle) {

        Intent intent = new Intent(context, BrowserFeedBackWebActivity.class);
        intent.putExtra("extrs_title", title);
        intent.putExtra("extrs_url", pageUrl);
        intent.putExtra("extrs_ishide_more", hideMore);
        intent.putExtra("extrs_is_changetitle", changeTitle);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    // Static accessors used by the activity's callback classes
    public static boolean isHideMore(BrowserFeedBackWebActivity activity) {
        return activity.hideMore;
    }

    public static String getLoadedUrl(BrowserFeedBackWebActivity activity) {
        return activity.loadedUrl;
    }

    public static ProgressBar getLoadingBar(BrowserFeedBackWebActivity activity) {
        return activity.loadingBar;
    }

    public static boolean isChangeTitle(BrowserFeedBackWebActivity activity) {
        return activity.changeTitle;
    }

    public static boolean isShowReport(BrowserFeedBackWebActivity activity) {
        return activity.showReport;
    }

    public static List getCategories(BrowserFeedBackWebActivity activity) {
        return activity.categories;
    }

    /**
     * The setters return the value they assign, so a caller can store it and use it in one
     * expression.
     */
    public static boolean setHideMore(BrowserFeedBackWebActivity activity, boolean hideMore) {
        activity.hideMore = hideMore;
        return hideMore;
    }

    public static String setPageTitle(BrowserFeedBackWebActivity activity, String pageTitle) {
        activity.pageTitle = pageTitle;
        return pageTitle;
    }

    public static String setLoadedUrl(BrowserFeedBackWebActivity activity, String loadedUrl) {
        activity.loadedUrl = loadedUrl;
        return loadedUrl;
    }

    public BrowserFeedBackWebActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the layout and kept for the activity's lifetime: initJsBridge hands it to
        // the JS bridge, and onActivityResult forwards to it any request code it does not handle
        // itself.
        presenter2 = new SocialShareHelper(this);
        presenter2.initFacebook();

        setContentView(R.layout.activity_browser);

        // A fresh launch reads the intent extras; after recreation the same keys are read from the
        // bundle written by onSaveInstanceState, so both branches and that method must use the
        // same keys.
        if (null == savedInstanceState) {
            intent = getIntent();
            pageUrl = intent.getStringExtra("extrs_url");
            pageTitle = intent.getStringExtra("extrs_title");
            // Unchecked cast; a missing extra gives null, which makes loadContent use a plain GET.
            postParams = (HashMap<String, String>) intent.getSerializableExtra("extrs_parameters");
            hideMore = intent.getBooleanExtra("extrs_ishide_more", false);
            changeTitle = intent.getBooleanExtra("extrs_is_changetitle", true);
            scoreEnabled = intent.getBooleanExtra("extrs_is_enable_score", false);

            showReport = intent.getBooleanExtra("extrs_isshow_report", false);
            userName = intent.getStringExtra("extrs_username");

            msgId = intent.getStringExtra("extrs_msgid");
            imgUrl = intent.getStringExtra("extrs_msg_img");

            fromCollection = intent.getBooleanExtra("extrs_is_from_collect", false);
            titleViewVisible = intent.getBooleanExtra("extrs_isshow_title_view", true);
        } else {
            pageUrl = savedInstanceState.getString("extrs_url");
            pageTitle = savedInstanceState.getString("extrs_title");
            postParams = (HashMap<String, String>) savedInstanceState.getSerializable("extrs_parameters");
            hideMore = savedInstanceState.getBoolean("extrs_ishide_more");
            changeTitle = savedInstanceState.getBoolean("extrs_is_changetitle");
            scoreEnabled = savedInstanceState.getBoolean("extrs_is_enable_score", false);
            showReport = savedInstanceState.getBoolean("extrs_isshow_report", false);
            userName = savedInstanceState.getString("extrs_username");

            msgId = savedInstanceState.getString("extrs_msgid");
            imgUrl = savedInstanceState.getString("extrs_msg_img");

            fromCollection = savedInstanceState.getBoolean("extrs_is_from_collect", false);
            // The default here differs from the intent branch, but onSaveInstanceState always
            // writes this key, so the saved value is what gets used.
            titleViewVisible = savedInstanceState.getBoolean("extrs_isshow_title_view", false);
        }

        if (!titleViewVisible){
            getTitleBar().setVisibility(View.GONE);
        }

        // debug模式下 使用webview内置调试
        if (AppConfig.debug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The order matters: parseIntentUrl may rewrite pageUrl, and initViews creates webView, so
        // both must run before loadContent starts the first load.
        presenter2.setupLoginButton();
        parseIntentUrl();
        initViews();

        loadContent();
    }

    public final void loadContent() {
        // The extra title is applied only when it is non-empty and report mode is off.
        if (!TextUtils.isEmpty(pageTitle) && !showReport) {
            setTitle(pageTitle);
        }

        if (!TextUtils.isEmpty(pageUrl)) {
            pageUrl = pageUrl.replaceAll("[\t\n\r]", "").trim();
            if (postParams == null) {
                if (webView != null) {
                    webView.loadUrl(pageUrl);
                }
            } else {
                postUrlWithParams(pageUrl, postParams);
            }
        }

        // Categories are requested even when there is no URL, and loadedUrl ends up null in that
        // case.
        getPresenter().loadCategories();
        loadedUrl = pageUrl;
    }

    public final void initViews() {
        webView = (BrowserWebView) findViewById(R.id.browser_webview);
        loadingBar = (ProgressBar) findViewById(R.id.browser_loadingBar);
        container = (ViewGroup) findViewById(R.id.fl_container);


        // The more button is set up here but left invisible.
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageVisibility(View.INVISIBLE);
        setBackClickListener(this);
        initTitleRightClick();

        // The settings, the clients and both JavaScript bridges are all in place before
        // loadContent starts the first load.
        webView.initSettings();

        // Kept in a field because onResume forwards to it.
        webViewClient = new FeedbackWebViewClient(this, getApplicationContext());
        webView.setWebViewClient(webViewClient);

        webView.setWebViewOnLoadListener(new FeedbackWebChromeListener(this));

        webView.setDownloadListener(new FeedbackDownloadListener(this));

        initJsBridge(webView);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void finish() {
        // If no MainActivity is in the activity stack, the main screen is started before this one
        // closes.
        if (!ActivityStack.hasActivityOf(MainActivity.class)) {//回到主页面
            MainActivity.startMain(this);
        }
        super.finish();
    }

    public final void copyLink() {
        ClipboardUtils.copyToClipboard(this, loadedUrl);
        ToastUtil.show(R.string.chat_link_post_succeed_txt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are dropped before any branch runs, so a cancelled pick never reaches
        // deliverFilePath here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Request code 102 only passes success on to this activity's own caller.
        if (102 == requestCode) {
            this.setResult(Activity.RESULT_OK);
        } else if (requestCode == requestPickImage) {
            String imagePath = null;
            // The last picked item is used; when the picker holds nothing it is cleared and a null
            // path is delivered to the web view.
            if (MediaPicker.getInstance().getCount() > 0) {
                MediaItem pickedImage = MediaPicker.getInstance().getItem(MediaPicker.getInstance().getCount() - 1);
                if (pickedImage != null) {
                    imagePath = pickedImage.path;
                }
            } else {
                MediaPicker.getInstance().clear();
            }
            if (webView != null) {
                webView.deliverFilePath(imagePath);
            }
        } else if (requestCode == 88) {
            // Both values are passed as quoted strings to the page's shareToMoreCB function, and
            // missing extras become 0.
            int sinaAPPAuthorTime = data.getIntExtra("extrs_share_type", 0);
            int SinaAPPAuthorCode = data.getIntExtra("extrs_share_rs", 0);
            if (webView != null) {
                webView.loadUrl("javascript:shareToMoreCB('" + sinaAPPAuthorTime + "','" + SinaAPPAuthorCode + "');");
            }
        } else if (requestCode == requestSkip) {
        } else if (requestCode == requestShare) {
            // -1 means the result has no share id; any other id is matched against ShareMenuId
            // ordinals.
            int shareId = data.getIntExtra("ResultShareId", -1);
            if (shareId != -1) {
                handleShareMenu(shareId);
            }
        } else {
            // Every other request code goes to the share helper.
            if(presenter2 != null){
                presenter2.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Goes back in the web history only while the current URL differs from pageUrl; on the
        // starting page, with no history or with no URL, the activity finishes. Example: start at
        // A and navigate to B; the first tap returns to A and the second finishes.
        if (v.getId() == TitleBarView.rlTitleBarBackId) {
            if (webView != null && webView.getUrl() != null){
                if (webView.canGoBack()) {
                    if (!webView.getUrl().equals(pageUrl)) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }else{
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops and empties the web view, and destroys it only after removing it from its
        // container; a failure is logged so that super.onDestroy still runs.
        try {
            if (null != webView) {
                webView.stopLoading();
                webView.removeAllViews();
                if(null != container) {
                    container.removeView(webView);
                    webView.destroy();
                }
                // Cleared so that the null checks in the other lifecycle methods skip the
                // destroyed view.
                webView = null;
            }
        } catch (Throwable throwable) {
            Logger.e("link", LogHelper.getStackTraceString(throwable));
        }
        super.onDestroy();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if(null != webView) {
            // Delivers a null path to the web view when the activity finishes.
            webView.deliverFilePath(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back event, not repeats, using the same rules as the title-bar
        // back button, and returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // go back or finish
            if (webView != null && webView.getUrl() != null){
                if (webView.canGoBack()) {
                    if (!webView.getUrl().equals(pageUrl)) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            }else{
                finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the web view together with the activity.
            webView.onPause();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

        if(webViewClient != null){
            // The client is resumed after the web view.
            webViewClient.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Writes the keys that onCreate's restore branch reads.
        outState.putString("extrs_title", pageTitle);
        outState.putString("extrs_url", pageUrl);
        outState.putSerializable("extrs_parameters", postParams);
        outState.putBoolean("extrs_ishide_more", hideMore);
        outState.putBoolean("extrs_is_changetitle", changeTitle);

        outState.putBoolean("extrs_isshow_report", showReport);
        outState.putString("extrs_username", userName);

        outState.putString("extrs_msgid", msgId);
        outState.putString("extrs_msg_img", imgUrl);
        outState.putBoolean("extrs_is_from_collect", fromCollection);
        outState.putBoolean("extrs_isshow_title_view", titleViewVisible);
    }

    /**
     * Fills the cached bean in priority order: for a single collection item of type 8 or 9, the
     * page title and its thumbnail; then pageTitle if the title is still empty; then a non-empty
     * imgUrl replaces the thumbnail; finally the window title as the last fallback. The URL is
     * always the web view's current URL, so webView must not be null.
     */
    public final HtmlBean buildHtmlBean() {
        if (htmlBean == null){
            htmlBean = new HtmlBean();
        }
        if (fromCollection) {
            // Looks up items by msgId parsed as a long and uses the result only when exactly one
            // item matches.
            List<CollectionItem> beans = ImCore.getInstance().getCollectionModule().getCollectionItems(ValueUtils.parseLong(msgId));
            if (beans != null && beans.size() == 1) {
                CollectionItem bean = beans.get(0);
                if (bean.getICollectionType() == 8 || bean.getICollectionType() == 9){
                    htmlBean.title = pageTitle;
                    htmlBean.firstImgURL = bean.getThumbimgurl();
                }
            }
        }
        if (TextUtils.isEmpty(htmlBean.title)) {
            htmlBean.title = pageTitle;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            htmlBean.firstImgURL = imgUrl;
        }

        if (TextUtils.isEmpty(htmlBean.title)) {
            htmlBean.title = getTitle().toString();
        }

        htmlBean.url = webView.getUrl();
        return htmlBean;
    }


    @SuppressLint("DefaultLocale")
    public final void parseIntentUrl() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // Only the scheme is compared. A matching URI longer than 55 characters loses its
            // first 55 characters and the rest becomes pageUrl; for example a 60-character URI
            // keeps its last 5. Shorter URIs leave pageUrl unchanged.
            if (messagePrivateUrl.getScheme().equals(data.getScheme()) && data.toString().length() > 55) {
                pageUrl = data.toString().substring(55);
            }
        }

        if (!TextUtils.isEmpty(pageUrl) && !pageUrl.toLowerCase().contains("http://") &&
                !pageUrl.toLowerCase().contains("https://")) {
            pageUrl = "http://" + pageUrl;
        }
    }

    /**
     * Compares the id with ShareMenuId ordinals, so the ids sent back must follow the enum's
     * declaration order; an unmatched id does nothing.
     */
    public final void handleShareMenu(int shareMenuId) {
        if (shareMenuId == ShareMenuId.SHARE_CHAT.ordinal()) {
            shareToChat();
        } else if (shareMenuId == ShareMenuId.PELVOBEX.ordinal()) {
            shareToFeed();
        } else if (shareMenuId == ShareMenuId.OPEN_IN_BROWSER.ordinal()) {
            openInBrowser();
        } else if (shareMenuId == ShareMenuId.REFRESH.ordinal()) {
            reloadPage();
        } else if (shareMenuId == ShareMenuId.COPY.ordinal()) {
            copyLink();
        } else if (shareMenuId == ShareMenuId.REPORT.ordinal()) {
            PublicMsgReportActivity.startForMessage(this, userName, msgId);
        } else if (shareMenuId == ShareMenuId.CHAT_ROOM.ordinal()) {
            ChatRoomRecentActivity.startWithHtml(this, buildHtmlBean());
        }
    }

    public final void initTitleRightClick() {
        setTitleRightImageBtnClickListener(new FeedbackShareClickListener(this));
    }

    public final void openInBrowser() {
        if (webView != null) {
            ClipboardUtils.openUrl(BrowserFeedBackWebActivity.this, webView.getUrl());
        }
    }

    public final void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public SkinLayoutInflaterDelegate createTitleBarModel() {
        return super.createTitleBarModel();
    }

    public final void shareToChat() {
        ForwardActivity.startHtmlShare(this, buildHtmlBean(), false);
    }

    public final void shareToFeed() {
        // Unlike buildHtmlBean, this overwrites an existing bean's title with pageTitle and
        // creates a bean only when imgUrl is set; with no cached bean and no image, a null bean is
        // passed on.
        if (htmlBean != null && !TextUtils.isEmpty(pageTitle)) {
            htmlBean.title = pageTitle;
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            if (htmlBean == null) {
                htmlBean = new HtmlBean();
            }
            htmlBean.firstImgURL = imgUrl;
            if (TextUtils.isEmpty(htmlBean.title)) {
                htmlBean.title = pageTitle;
            }
        }

        MomentAddActivity.startWithHtml(this, -1, "", loadedUrl, htmlBean, null, "", false, true, false);
    }

    /**
     * 向有post请求的网址发出请求
     *
     * @param params post请求的参数
     */
    public void postUrlWithParams(String url, Map<String, String> params) {
        // Builds the body as key=value pairs, each followed by &, in the map's iteration order.
        // Values are URL-encoded but keys are not, so {q: "a b"} gives "q=a+b&". Any exception,
        // including one from a null value, is logged and nothing is posted.
        try {
            String toSend = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                toSend += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
            }

            byte[] post = toSend.getBytes(StandardCharsets.UTF_8);
            if (webView != null) {
                webView.postUrl(url, post);
            }

        } catch (Throwable err) {
            Logger.e("Browser loadUrlAndPostData:" + LogHelper.getStackTraceString(err));
        }
    }

    public void initJsBridge(BrowserWebView webView) {
        // If no network is available at this point, neither interface is added to the web view.
        if (NetworkUtils.isAvailable(this)) {
            // JsBridge js 调 java
            JsBridge js = new WebInterface(this, webView);
            js.setShareHelper(presenter2);

            // Page scripts reach these objects as the globals android and IGG_JS_INTERFACE.
            webView.addJavascriptInterface(js, "android");
            webView.addJavascriptInterface(new GameTagJsInterface(), "IGG_JS_INTERFACE");
        }
    }

    /**
     * Page scripts call this with a JSON string. If tag.id is non-empty, it opens moment creation
     * with that id and the whole tag object as JSON; for example {"tag":{"id":"7"}} passes id "7".
     * Bad JSON, a tag that is not an object, or a missing id all throw, and the exception is
     * caught and logged.
     */
    class GameTagJsInterface {
        @JavascriptInterface
        public void intentMomentGameTag(String gemeTag) {
            if (TextUtils.isEmpty(gemeTag)) return;
            try {
                JsonObject jsObject = (new JsonParser()).parse(gemeTag).getAsJsonObject();
                JsonObject resObject = jsObject.getAsJsonObject("tag");
                if (resObject != null) {
                    String id = resObject.get("id").getAsString();
                    if(!TextUtils.isEmpty(id)){
                        MomentAddActivity.startWithGameTag(BrowserFeedBackWebActivity.this, 3, null, false, false, id, resObject.toString(), "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("web", "intentMomentGameTag:" + LogHelper.getStackTraceString(e));
            }
        }
    }

    public class WebInterface extends JsBridge {
        /**
         * Refers to the enclosing activity; the constructor's activity argument goes only to
         * JsBridge.
         */
        public final BrowserFeedBackWebActivity activity = BrowserFeedBackWebActivity.this;

        public WebInterface(BaseActivity activity, BrowserWebView bwebView) {
            super(activity, bwebView);
        }

        /**
         * JavascriptInterface methods run on a WebView background thread, so Task.call with
         * UI_THREAD_EXECUTOR runs the task on the main thread.
         */
        @JavascriptInterface
        public void goToBug() {
            FeedbackBugTask task = new FeedbackBugTask(this);
            Task.call(task, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public void goToSuggest() {
            FeedbackSuggestTask task = new FeedbackSuggestTask(this);
            Task.call(task, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onCategoriesLoaded(int retCode, ServiceCategoryItem[] categoryItems) {
        // Only retCode 0 replaces the list, so after a failure the previous list, at first empty,
        // is kept; Arrays.asList returns a fixed-size list backed by the array.
        if (retCode == 0) {
            categories = Arrays.asList(categoryItems);
        }
    }
}
