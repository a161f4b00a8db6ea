/*
 * Shows a web page in an embedded WebView with a title bar, a bottom grid menu and two JavaScript
 * bridges, and is started through the static start helpers that pack options into Intent extras.
 * onCreate reads those extras (or the saved Bundle on recreation), normalizes the URL, builds the
 * menu for one of three modes (from a collection, with report, or default), registers the bridges
 * and loads the page by GET or POST. Pages call back through the bridges to set the title, hand
 * over their source for sharing, share to Facebook or in-app, open other screens or close this
 * one; title, visibility and finishing are posted to the main thread. Menu actions and results
 * from launched screens flow back into the page as javascript: URLs or to the caller as an
 * activity result.
 */
package com.syvitia.android.fenbevo.ui.browser;

import app.analytics2.IGGAgent;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;
import com.syvitia.android.fenbevo.ui.collection.AddLabelActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaDetailActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaMyActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentAddActivity;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.setting.FeedbackSettingActivity;
import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;
import com.syvitia.android.fenbevo.ui.share.FacebookShareHelper;
import com.syvitia.android.fenbevo.ui.union.profile.UnionProfileLauncher;
import com.syvitia.android.pelvobex.R;
import app.parse.util.HtmlParser;
import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebViewClient;
import com.syvitia.app.framework.lm.skin.SkinDelegate;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.CollectionItem;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.eventbus.model.StartLiveEvent;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import bolts.Task;
import org.greenrobot.eventbus.EventBus;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class BrowserWebActivity extends BaseActivity {

    /**
     * Each constant's ordinal becomes the grid item id in MenuAdapter.getItemId, and
     * MenuItemClickListener compares against that ordinal, so the id, not the grid position, picks
     * the action.
     */
    enum MENUID { // 顺序不要动
        SHARECHAT, 
        SHARESNS, 
        SHAREUSERSNS,
        ADDTAG,
        DELETECOLLECTION,
        OPENBROWSER, 
        REFRESH, 
        COPY,
        REPORT;
    }

    /**
     * Dispatches on the item id, which MenuAdapter sets to the MENUID ordinal; the menu is hidden
     * first so it is closed whichever action runs, including ones that open another screen.
     */
    private final class MenuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            hideBottomMenu(); // 隐藏菜单
            if (id == MENUID.SHARECHAT.ordinal()) {
                // htmlBean may already hold data parsed from the page by showSource; it is created
                // empty only when nothing has arrived yet.
                if (htmlBean == null) {
                    htmlBean = new HtmlBean();
                }

                // For a screen opened from a collection, the stored item's thumbnail becomes the
                // preview image only when msgId, parsed to a long through ValueUtils, matches
                // exactly one item and that item's type is 8 or 9.
                if (fromCollect) {
                    List<CollectionItem> list = CoreModuleHolder.getInstance().getCollectionModule().getCollectionItems(ValueUtils.parseLong(msgId));
                    if (list != null && list.size() == 1) {
                        CollectionItem item = list.get(0);
                        if (item.getICollectionType() == 8 || item.getICollectionType() == 9) {
                            htmlBean.title = title;
                            htmlBean.firstImgURL = item.getThumbimgurl();
                        }
                    }
                }

                // The title falls back in three steps: the parsed title, then the title extra,
                // then the activity's current title; e.g. with no parsed title and a null extra,
                // the text shown in the title bar is used. A non-empty imgUrl extra always
                // replaces the image chosen above.
                if (TextUtils.isEmpty(htmlBean.title)) {
                    htmlBean.title = title;
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    htmlBean.firstImgURL = imgUrl;
                }
                if (TextUtils.isEmpty(htmlBean.title)) {
                    htmlBean.title = getTitle().toString();
                }
                // The URL shared to chat is the WebView's current page, which can differ from
                // currentUrl after the page has navigated.
                htmlBean.url = webView.getUrl();
                ForwardActivity.startHtmlShare(BrowserWebActivity.this, htmlBean, false);
            } else if (id == MENUID.SHARESNS.ordinal()) {
                // Unlike the chat branch, the title extra only overwrites a bean that already
                // exists; a new bean is made only when an image URL is known, and then isShareUrl
                // is set to 1. With neither parsed data nor imgUrl, null is passed on. Changes go
                // into the shared htmlBean field, so they persist for later menu clicks.
                if (htmlBean != null && !TextUtils.isEmpty(title)) {
                    htmlBean.title = title;
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (htmlBean == null) {
                        htmlBean = new HtmlBean();
                    }
                    htmlBean.firstImgURL = imgUrl;
                    if (TextUtils.isEmpty(htmlBean.title)) {
                        htmlBean.title = title;
                    }
                    htmlBean.isShareUrl = 1;
                }

                // Shares currentUrl, the URL loaded in onCreate, not webView.getUrl().
                MomentAddActivity.startWithHtml(BrowserWebActivity.this,
                        -1, "", currentUrl, htmlBean,
                        null, "", false, true, false);
            } else if (id == MENUID.SHAREUSERSNS.ordinal()) {
                // Same preparation as SHARESNS; only the launched moment screen differs.
                if (htmlBean != null && !TextUtils.isEmpty(title)) {
                    htmlBean.title = title;
                }
                if (!TextUtils.isEmpty(imgUrl)) {
                    if (htmlBean == null) {
                        htmlBean = new HtmlBean();
                    }
                    htmlBean.firstImgURL = imgUrl;
                    if (TextUtils.isEmpty(htmlBean.title)) {
                        htmlBean.title = title;
                    }
                    htmlBean.isShareUrl = 1;
                }

                MomentAddActivity.startWithHtmlUserMoment(BrowserWebActivity.this,
                        -1, "", currentUrl, htmlBean,
                        null, "", false, true, false, true);
            } else if (id == MENUID.OPENBROWSER.ordinal()) {
                // Opens the current page outside this screen through ClipboardUtils.openUrl.
                if (webView != null) {
                    ClipboardUtils.openUrl(BrowserWebActivity.this, webView.getUrl());
                }
            } else if (id == MENUID.REFRESH.ordinal()) {
                if (webView != null) {
                    webView.reload();
                }
                hideBottomMenu();
            } else if (id == MENUID.COPY.ordinal()) {
                // Copies currentUrl, the URL loaded at start, and confirms with a toast.
                ClipboardUtils.copyToClipboard(BrowserWebActivity.this, currentUrl);
                ToastUtil.showResId(R.string.chat_link_post_succeed_txt);
            } else if (id == MENUID.REPORT.ordinal()) {
                // Only reachable when showReport built the menu; sends the user name and message
                // id from the start extras.
                PublicMsgReportActivity.startForMessage(BrowserWebActivity.this, userName, msgId);
            } else if (id == MENUID.DELETECOLLECTION.ordinal()) {
                // Deletion is not done here: the caller that used startForCollect gets RESULT_OK
                // with the msgId and a delete flag set to true, and this screen closes.
                Intent intent = new Intent();
                intent.putExtra(BrowserWebActivity.EXTRS_MSGID, msgId);
                intent.putExtra("delete", true);
                setResult(RESULT_OK, intent);
                finish();
            } else if (id == MENUID.ADDTAG.ordinal()) {
                // The label screen answers under REQUEST_COLLECTION_ADD_LABEL, which
                // onActivityResult turns into RESULT_OK for this screen's own caller.
                AddLabelActivity.startEdit(BrowserWebActivity.this, ValueUtils.parseLong(msgId), REQUEST_COLLECTION_ADD_LABEL);
            }
        }
    }

    /**
     * The three arrays are parallel: entry i of each describes grid cell i, so they must have the
     * same length; getCount uses the icon array's length.
     */
    final class MenuAdapter extends BaseAdapter {
        
        int[] iconResIds;
        int[] textResIds;
        MENUID[] menuIds;

        public MenuAdapter(int[] iconResIds, int[] textResIds, MENUID[] menuIds) {
            this.iconResIds = iconResIds;
            this.textResIds = textResIds;
            this.menuIds = menuIds;
        }

        @Override
        public int getCount() {
            return iconResIds.length;
        }

        @Override
        public Object getItem(int position) {
            // No item object is exposed; the click listener works from the id instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Returns the enum ordinal, e.g. in the report menu position 5 holds REPORT and yields
            // 8, which MenuItemClickListener matches.
            return menuIds[position].ordinal();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell view is inflated on each call; convertView is not reused.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.browser_more_function_item, parent, false);
            ImageView img = v.findViewById(R.id.iv_browser_function);
            TextView txt = v.findViewById(R.id.tv_browser_function);
            img.setImageResource(iconResIds[position]);
            txt.setText(textResIds[position]);
            return v;
        }
        
    }

    /**
     * Exposed to pages as IGG_JS_INTERFACE; its single method takes a JSON string and opens the
     * moment editor with a game tag.
     */
    final class MomentJsInterface {
        @JavascriptInterface
        public final void intentMomentGameTag(String gameGson) {
            // Expects JSON like {"tag":{"id":"12",...}}, which starts the editor with tag id "12"
            // and the whole tag object re-serialized. A missing tag object yields null and is
            // skipped, while a missing id or malformed JSON throws and lands in the catch, which
            // only logs.
            if (!TextUtils.isEmpty(gameGson)) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject tag = parser.parse(gameGson).getAsJsonObject().getAsJsonObject("tag"); // 解析game对象
                    if (tag != null) {
                        String tagId = tag.get("id").getAsString();
                        if (!TextUtils.isEmpty(tagId)) {
                            MomentAddActivity.startWithGameTag(BrowserWebActivity.this, 3, null, false, false, tagId, tag.toString(), "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.error("web", "intentMomentGameTag:"+e.getMessage());
                }
            }
        }
    }

    /**
     * Exposed to pages as the global named android. WebView calls these methods on its own
     * JavaScript bridge thread, not the main thread, so the ones that change views or finish go
     * through setTitleAndVisibility or Task.UI_THREAD_EXECUTOR.
     */
    @SuppressWarnings("unused")
    final class WebAppJsInterface {
        @JavascriptInterface
        public final void showSource(String data) {
            // The page text is compared with two localized network-error messages; on a match the
            // title is cleared and the more button hidden. Any other text is parsed together with
            // currentUrl into htmlBean, replacing what was there, and is later used by the share
            // menu items.
            if (getString(R.string.announcement_network_txt).equals(data)
                    || getString(R.string.net_net_work_not_available).equals(data)) {
                setTitleAndVisibility("", false);
                title = "";
            } else {
                String desc = null;
                htmlBean = HtmlParser.parseHtml(data, currentUrl);
            }
        }

        @JavascriptInterface
        public final void intentAddUnion(long groupid) {
            // A group id of 0 is ignored; for a group the current account already belongs to, only
            // a toast is shown.
            if (groupid != 0) {
                if (CoreModuleHolder.getInstance().getUnionModule().hasUnion(groupid)) {
                    ToastUtil.showResId(R.string.web_group_txt_membertips);
                } else {
                    UnionProfileLauncher.open(BrowserWebActivity.this, groupid);   //打开公会个人页页面
                }
            }
        }

        @JavascriptInterface
        public final void intentProfile(String userName){
            // Opens a profile only when the name equals the signed-in account's user name; any
            // other name, or an empty one, does nothing. startProfilePage below opens any
            // non-empty name.
            if (!TextUtils.isEmpty(userName) && userName.equals(CoreModuleHolder.getInstance().getCurrentAccount().getUserName())) {
                ProfileRouter.openProfile(BrowserWebActivity.this,userName, REQUEST_PROFILE ,"");
            }
        }

        @JavascriptInterface
        public final void webError(String string) {
            // Both flags are saved in onSaveInstanceState, so they survive recreation. A null or
            // empty message becomes an empty title, and the more button is hidden.
            allowTitleChange = false;
            hideMoreMenu = true;

            if (TextUtils.isEmpty(string)) {
                string = "";
            }
            setTitleAndVisibility(string, false);
        }
        
        @JavascriptInterface
        public final void hideMoreMenu() {
            // Passing a null title leaves the current title unchanged while hiding the button.
            hideMoreMenu = true;
            setTitleAndVisibility(null, false);
        }
        
        @JavascriptInterface
        public final void setActivityTitle(String title) {
            // Empty titles are ignored, and the button's visibility is left as it is.
            if (!TextUtils.isEmpty(title)) {
                setTitleAndVisibility(title, null);
            }
        }
        
        /**
         * Both arguments are optional: a null title keeps the current title and a null isShow
         * keeps the right image's visibility; e.g. ("", false) clears the title and sets the image
         * to GONE. The work is queued on the UI thread because the bridge methods run on another
         * thread.
         */
        private void setTitleAndVisibility(final String title, final Boolean isShow) {
            Task.call(new Callable<Void>() {

                @Override
                public final Void call() throws Exception {
                    if (title != null) {
                        setTitle(title);
                    }
                    if (isShow != null) {
                        setTitleRightImageVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
        
        @JavascriptInterface
        public final void setAgentEvent(String key) {
            // Forwards a non-empty key as an analytics event.
            if (!TextUtils.isEmpty(key)) {
                IGGAgent.getInstance().onEvent(key);
            }
        }

        @JavascriptInterface
        public final void finishWebActivity() {
            // finish is queued on the UI thread rather than called from the bridge thread.
            Task.call(new Callable<Void>() {

                @Override
                public final Void call() throws Exception {
                    finish();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
        
        @JavascriptInterface
        public final void startProfilePage(String pUserName) {
            if (!TextUtils.isEmpty(pUserName)) {
                ProfileRouter.openProfile(BrowserWebActivity.this, pUserName,REQUEST_PROFILE,"");
            }
        }

        @JavascriptInterface
        public final void shareToFB (String title, String desc, String picUrl, String objectUrl) {
            // The description is used both as the content description and as the quote.
            shareHelper.shareContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setContentDescription(desc)
                    .setQuote(desc) // 在内容上方输入的说明文字（用户输入）；
                    .setContentUrl(Uri.parse(objectUrl)) // 这个 url 指向的内容，将被分享到 Facebook ；
                    .setImageUrl(Uri.parse(picUrl)) // 在 Facebook 设置的缩略图 URL
                    .build();
            // When the helper reports a result, the page is told through its
            // WBshareSuccessCallBack function with the argument 1, whatever result object arrives.
            shareHelper.shareListener = new FacebookShareHelper.ShareResultListener() {

                @Override
                public void onShareResult(Sharer.Result result) {
                    webView.loadUrl("javascript:WBshareSuccessCallBack(1);");
                }
            };

            // Posting to the WebView runs the share on the main thread, after both content and
            // listener are set.
            webView.post(new Runnable() {

                @Override
                public void run() {
                    shareHelper.shareToFacebook();
                }
            });
        }

        @JavascriptInterface
        public final void shareToApp(String title, String desc, String imgUrl, String shareUrl) {
            // The share screen's answer comes back in onActivityResult under REQUEST_ACTIVIT_SHARE
            // and is passed to the page's shareToMoreCB.
            ActivitiesCenterShareActivity.start(BrowserWebActivity.this,
                    title, desc, imgUrl, shareUrl, REQUEST_ACTIVIT_SHARE);
        }

        @JavascriptInterface
        public final void shareToApp(String title, String desc, String imgUrl, String shareUrl, int type) {
            // Same as above, with an extra type passed through to startWithTypes.
            ActivitiesCenterShareActivity.startWithTypes(BrowserWebActivity.this, type,
                    title, desc, imgUrl, shareUrl, REQUEST_ACTIVIT_SHARE);
        }

        @JavascriptInterface
        public final void jumpNorbeRia() {
            NorbeRiaMyActivity.start(BrowserWebActivity.this);
        }

        @JavascriptInterface
        public final void jumpMyGiftDetail(String giftId) {
            NorbeRiaDetailActivity.startWithGiftId(BrowserWebActivity.this, giftId);
        }
        @JavascriptInterface
        public final void jumpFeedBack() {
            FeedbackSettingActivity.start(BrowserWebActivity.this);
        }

        @JavascriptInterface
        public final void h5LiveSuccessfulClose() {
            // On the UI thread the screen finishes first, then a StartLiveEvent goes to the
            // default EventBus for any subscriber.
            Task.call(new Callable<Void>() {

                @Override
                public final Void call() throws Exception {
                    finish();
                    EventBus.getDefault().post(new StartLiveEvent());
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    private GridView menuGrid;

    /**
     * Holds the Facebook callback manager, dialog, login button and pending share content; it is
     * wired in onCreate and receives forwarded activity results.
     */
    private FacebookShareHelper shareHelper;

    /**
     * Only this URI's scheme is used, to recognize incoming private-message links in onCreate.
     */
    private static final Uri PRIVATE_MESSAGE_URI = Uri.parse("com.syvitia.android.fenbevo://message_private_url");

    /**
     * The EXTRS_ keys serve both as Intent extra names and as Bundle keys in onSaveInstanceState,
     * so each option is read back under the same name on recreation.
     */
    private static final String EXTRS_URL = "extrs_url";
    private static final String EXTRS_TITLE = "extrs_title";
    private static final String EXTRS_PARAMETERS = "extrs_parameters";
    private static final String EXTRS_ISHIDE_MORE_MENU = "extrs_ishide_more";
    private static final String EXTRS_IS_CHANGETITLE = "extrs_is_changetitle";
    private static final String EXTRS_ISSHOW_REPORT = "extrs_isshow_report";
    /**
     * Request code for ActivitiesCenterShareActivity; its result is relayed to the page.
     */
    private static final int REQUEST_ACTIVIT_SHARE = 88;
    private static final String EXTRS_IS_ENABLE_SCORE = "extrs_is_enable_score";
    private static final String EXTRS_MSG_IMG = "extrs_msg_img";

    /**
     * EXTRS_MSGID is also the key of the message id in the result returned by the delete menu
     * item.
     */
    public static final String EXTRS_USERNAME = "extrs_username";
    public static final String EXTRS_MSGID = "extrs_msgid";
    public static final String EXTRS_IS_FROM_COLLECT = "extrs_is_from_collect";

    private static final String EXTRS_IS_SHOW_TITLE_VIEW = "extrs_isshow_title_view";
    /**
     * Request code for the label editor started from the ADDTAG item.
     */
    public static final  int    REQUEST_COLLECTION_ADD_LABEL = 102;

    /**
     * The page URL after the private-link and scheme fixes, set at the end of onCreate; used by
     * menu shares, copy and showSource.
     */
    String currentUrl;
    /**
     * The start URL; onKeyDown finishes instead of going back once the WebView is on this exact
     * URL.
     */
    private String url;
    String title;
    /**
     * Read from the intent with a default of true, cleared by webError, and saved across
     * recreation.
     */
    boolean allowTitleChange = true;
    /**
     * When non-null, onCreate loads the page with a POST of these pairs instead of a GET.
     */
    private HashMap<String, String> postParameters;
    protected boolean enableScore = false; // 是否允许分享游戏分数
    boolean hideMoreMenu = false;
    private String userName;
    private String msgId;
    /**
     * Share preview data: filled from page source by showSource or built by the menu listener, and
     * shared across menu clicks.
     */
    private HtmlBean htmlBean;
    private boolean showReport = false;
    /**
     * True for screens opened by startForCollect; it selects the collection menu and the thumbnail
     * lookup.
     */
    private boolean fromCollect = false;

    /**
     * Request code whose result hands the first picked media path to the WebView.
     */
    private final int REQUEST_PICK_IMAGE = 2;
    private final int MAX_PROGRESS = 100;
    private final int REQUEST_SHARE = 3;
    /**
     * Request code passed to the profile screen from the bridges.
     */
    private static final int REQUEST_PROFILE = 125;

    protected BrowserWebView webView;
    ProgressBar loadingBar;

    private ViewGroup containerView;
    View bottomMenuView;

    /**
     * The launching Intent, stored only on a fresh start.
     */
    private Intent intent;

    private BrowserWebViewClient webViewClient;

    /**
     * Preview image URL from the start extras; when non-empty it overrides any parsed image in the
     * share items.
     */
    private String imgUrl;
    /**
     * Hides the whole title bar when false; a fresh start defaults it to true.
     */
    private boolean showTitleView = true;

    /**
     * Opens the system settings, as the page's settings call does.
     */
    public static void openAccessSettings(Context context) {
        // Failure to start, such as no activity for the action, is printed and swallowed, so the
        // caller gets no signal.
        try {
            context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String title, String url) {
        // Defaults: more menu shown, the page may change the title, no POST data.
        start(context, title, url, false, true);
    }

    public static void startWithShare(Context context, String title, String url, String pUserName,
                                      String msgId, String imgUrl, boolean isHideMoreMenu) {
        // Sets showReport to true, so the menu gets the report item and onCreate does not apply
        // the title extra.
        startWithParams(context, title, url, null, true, pUserName, msgId, imgUrl, isHideMoreMenu); // 增加举报菜单
    }

    public static void startForCollect(Activity activity, String title, String url, long msgId, int requestCode) {
        // Started for result so the delete and label actions can report back; msgId is stored as a
        // string, matching the other starters.
        Intent intent = new Intent(activity, BrowserWebActivity.class);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_MSGID, String.valueOf(msgId));
        intent.putExtra(EXTRS_IS_FROM_COLLECT, true);

        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Context context, String title, String url, boolean hideMoreMenu, boolean allowChangeTitle) {
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_ISHIDE_MORE_MENU, hideMoreMenu);
        intent.putExtra(EXTRS_IS_CHANGETITLE, allowChangeTitle);
        context.startActivity(intent);
    }
    
    /**
     * A non-null parameters map makes onCreate POST instead of GET; the map travels as a
     * Serializable extra.
     */
    public static void startWithParams(Context context, String title, String url, HashMap<String, String> parameters, boolean isShowReport,
                                       String pUserName, String msgId, String imgUrl, boolean isHideMoreMenu) {

        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra(EXTRS_TITLE, title);
        intent.putExtra(EXTRS_URL, url);
        intent.putExtra(EXTRS_PARAMETERS, parameters);
        intent.putExtra(EXTRS_ISSHOW_REPORT, isShowReport);
        intent.putExtra(EXTRS_USERNAME, pUserName);
        intent.putExtra(EXTRS_MSGID, msgId);
        intent.putExtra(EXTRS_MSG_IMG, imgUrl);
        intent.putExtra(EXTRS_ISHIDE_MORE_MENU, isHideMoreMenu);
        context.startActivity(intent);

    }

    public static void startWithPost(Context context, String title, String url, HashMap<String, String> parameters) {
        // Passes empty strings for user, message and image, no report item, and a visible more
        // menu.
        startWithParams(context, title, url, parameters, false, "", "", "", false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before the CallbackManager and ShareDialog are made, and login
        // and share callbacks both register on the same callbackManager that onActivityResult
        // later forwards to.
        shareHelper = new FacebookShareHelper(this);
        FacebookSdk.sdkInitialize(shareHelper.activity);
        shareHelper.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(shareHelper.callbackManager, shareHelper.loginCallback);
        shareHelper.shareDialog = new ShareDialog(shareHelper.activity);
        shareHelper.shareDialog.registerCallback(shareHelper.callbackManager, shareHelper.shareCallback);
        // The layout must be set before the login button and other views are looked up below.
        setContentView(R.layout.activity_browser);

        // A fresh start reads options from the Intent; a recreated screen reads the same keys from
        // the Bundle written by onSaveInstanceState. showTitleView falls back to true from the
        // Intent but to false from the Bundle, though onSaveInstanceState always writes it.
        if (savedInstanceState == null) {
            intent = getIntent();
            url = intent.getStringExtra(EXTRS_URL);
            title = intent.getStringExtra(EXTRS_TITLE);
            postParameters = (HashMap<String, String>) intent.getSerializableExtra(EXTRS_PARAMETERS);
            hideMoreMenu = intent.getBooleanExtra(EXTRS_ISHIDE_MORE_MENU, false);
            allowTitleChange = intent.getBooleanExtra(EXTRS_IS_CHANGETITLE, true);
            enableScore = intent.getBooleanExtra(EXTRS_IS_ENABLE_SCORE, false);
            showReport = intent.getBooleanExtra(EXTRS_ISSHOW_REPORT, false);
            userName = intent.getStringExtra(EXTRS_USERNAME);
            msgId = intent.getStringExtra(EXTRS_MSGID);
            imgUrl = intent.getStringExtra(EXTRS_MSG_IMG);
            fromCollect = intent.getBooleanExtra(EXTRS_IS_FROM_COLLECT, false);
            showTitleView = intent.getBooleanExtra(EXTRS_IS_SHOW_TITLE_VIEW, true);
        } else {
            url = savedInstanceState.getString(EXTRS_URL);
            title = savedInstanceState.getString(EXTRS_TITLE);
            postParameters = (HashMap<String, String>) savedInstanceState.getSerializable(EXTRS_PARAMETERS);
            hideMoreMenu = savedInstanceState.getBoolean(EXTRS_ISHIDE_MORE_MENU);
            allowTitleChange = savedInstanceState.getBoolean(EXTRS_IS_CHANGETITLE);
            enableScore = savedInstanceState.getBoolean(EXTRS_IS_ENABLE_SCORE, false);
            showReport = savedInstanceState.getBoolean(EXTRS_ISSHOW_REPORT, false);
            userName = savedInstanceState.getString(EXTRS_USERNAME);
            msgId = savedInstanceState.getString(EXTRS_MSGID);
            imgUrl = savedInstanceState.getString(EXTRS_MSG_IMG);
            fromCollect = savedInstanceState.getBoolean(EXTRS_IS_FROM_COLLECT, false);
            showTitleView = savedInstanceState.getBoolean(EXTRS_IS_SHOW_TITLE_VIEW, false);
        }

        if (!showTitleView) {
            titleBar.setVisibility(View.GONE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView contents is turned on only for debug builds on API 19
            // and above.
            if (AppConfig.debug) { // debug设置成可以调试
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        
        shareHelper.loginButton = (LoginButton) shareHelper.activity.findViewById(R.id.fblogin);
        shareHelper.loginButton
                .setReadPermissions(Arrays
                        .asList("public_profile, email, user_birthday"));

        Uri intentUri = getIntent().getData();
        if (intentUri != null
                && PRIVATE_MESSAGE_URI.getScheme().equals(intentUri.getScheme())
                && intentUri.toString().length() > ("com.syvitia.android.fenbevo://message_private_url/" + "?=iggurl").length()) {
            // 私聊动态链接处理
            url = intentUri.toString().substring(("com.syvitia.android.fenbevo://message_private_url/" + "?=iggurl").length(),
                    intentUri.toString().length());
        }
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
            url = "http://" + url;
        }

        webView = findViewById(R.id.browser_webview);
        loadingBar = findViewById(R.id.browser_loadingBar);
        containerView = findViewById(R.id.fl_container);
        bottomMenuView = findViewById(R.id.btns_view);

        // The more button starts invisible; its click listener below toggles the bottom menu
        // between VISIBLE and GONE.
        setTitleRightImage(R.drawable.skin_ic_titlebar_more);
        setTitleRightImageVisibility(View.INVISIBLE);

        setBackFinish();

        bottomMenuView.setVisibility(View.GONE);// 默认隐藏
        setTitleRightImageBtnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomMenuView.getVisibility() == View.GONE) {
                    bottomMenuView.setVisibility(View.VISIBLE);
                } else {
                    bottomMenuView.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the menu backdrop or the cancel button closes the menu.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomMenuView.setVisibility(View.GONE);
            }
        };

        bottomMenuView.setOnClickListener(onClickListener);
        findViewById(R.id.b_cancel).setOnClickListener(onClickListener);

        menuGrid = findViewById(R.id.grid_browser_menu);

        // The collection menu wins over showReport. The icon and text arrays below must list the
        // same items in the same order as menuIds, since MenuAdapter reads all three by position;
        // e.g. the collection menu has 7 entries in each.
        MENUID[] menuIds;
        if (fromCollect) {
            menuIds = new MENUID[]{MENUID.SHARECHAT, MENUID.SHARESNS, MENUID.ADDTAG, MENUID.DELETECOLLECTION, MENUID.OPENBROWSER, MENUID.REFRESH, MENUID.COPY};
        } else {
            menuIds = showReport ? new MENUID[]{MENUID.SHARECHAT, MENUID.SHARESNS, MENUID.OPENBROWSER, MENUID.REFRESH, MENUID.COPY, MENUID.REPORT}
                    : new MENUID[]{MENUID.SHARECHAT, MENUID.SHARESNS, MENUID.SHAREUSERSNS,MENUID.OPENBROWSER, MENUID.REFRESH, MENUID.COPY};
        }

        int[] iconResIds;
        if (fromCollect) {
            iconResIds = new int[]{R.drawable.ic_share_chat, R.drawable.ic_share_moment, R.drawable.ic_collection_add_tag, R.drawable.ic_collection_delete_tag, R.drawable.ic_share_browser, R.drawable.ic_share_refresh, R.drawable.ic_share_copy};
        } else {
            iconResIds = showReport ? new int[]{R.drawable.ic_share_chat, R.drawable.ic_share_moment, R.drawable.ic_share_browser, R.drawable.ic_share_refresh, R.drawable.ic_share_copy, R.drawable.ic_report_msg}
                    : new int[]{R.drawable.ic_share_chat, R.drawable.ic_share_moment, R.drawable.ic_share_usergamemoment, R.drawable.ic_share_browser, R.drawable.ic_share_refresh, R.drawable.ic_share_copy};
        }

        int[] textResIds;
        if (fromCollect) {
            textResIds = new int[]{R.string.shareinapp_txt_sendtochat, R.string.chat_link_post_moments_txt, R.string.my_collection_title_addlabel, R.string.btn_delete, R.string.chat_link_post_browser_txt, R.string.chat_link_post_refresh_txt, R.string.chat_link_post_copy_txt};
        } else {
            textResIds = showReport ? new int[]{R.string.shareinapp_txt_sendtochat, R.string.chat_link_post_moments_txt, R.string.chat_link_post_browser_txt, R.string.chat_link_post_refresh_txt, R.string.chat_link_post_copy_txt, R.string.messagedetails_more_txt_report}
                    : new int[]{R.string.shareinapp_txt_sendtochat, R.string.chat_link_post_moments_txt,R.string.shareinapp_txt_sendtowenet, R.string.chat_link_post_browser_txt, R.string.chat_link_post_refresh_txt, R.string.chat_link_post_copy_txt};
        }

        MenuAdapter adapter = new MenuAdapter(iconResIds, textResIds, menuIds);
        menuGrid.setAdapter(adapter);
        menuGrid.setOnItemClickListener(new MenuItemClickListener());

        webView.initSettings();

        // An anonymous subclass with nothing overridden; it is kept in a field so onResume can
        // clear its downloadedUrls.
        webViewClient = new BrowserWebViewClient(getApplicationContext()) {
        };
        webView.setWebViewClient(webViewClient);
        webView.setWebViewOnLoadListener(new BrowserWebView.OnLoadListener() {
            // Title and file-chooser callbacks are left empty; only progress drives the UI.
            @Override
            public void setTitle(String title) {
            }

            @Override
            public void onFileChooserRequested() {
            }

            @Override
            public void onProgressUpdated(int newProgress) {
                // The bar shows for any value under 100, e.g. 45 shows 45 percent, and hides at
                // 100.
                loadingBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                loadingBar.setProgress(newProgress);
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not run in the WebView; the URL is handed to whatever app handles
                // ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        // Bridges are added only when DeviceUtil reports JavaScript interfaces as supported;
        // otherwise the page sees neither android nor IGG_JS_INTERFACE.
        if (DeviceUtil.isJsInterfaceSupported()) {
            webView.addJavascriptInterface(new WebAppJsInterface(), "android");
            webView.addJavascriptInterface(new MomentJsInterface(), "IGG_JS_INTERFACE");
        }

        // The title extra is applied only when the report menu is not in use.
        if (!TextUtils.isEmpty(title)) {
            if (!showReport)
                setTitle(title);
        }
        if (!TextUtils.isEmpty(url)) {
            url = url.replaceAll("[\t\n\r]", "");
            url = url.trim();
            if (postParameters == null) {
                if (webView != null) {
                    webView.loadUrl(url); // 加载简单web
                }
            } else {
                // 加载需要post数据的web
                postUrlWithParams(url, postParameters);
            }
        }
        // Set even when url is empty, so currentUrl may be empty or null.
        currentUrl = url;
    }

    /**
     * Builds a form body in which each value is URL-encoded in UTF-8 and every pair ends with &,
     * e.g. {q: "a b"} gives q=a+b&. Pair order follows the HashMap's iteration. Any exception,
     * including one from a null value, is logged and nothing is posted.
     */
    private void postUrlWithParams(String url, Map<String, String> params) {
        try {
            String dataStr = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                dataStr += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8") // 将参数值进行URL编码
                        + "&";
            }

            // 将拼接好的字符串进行UTF-8编码
            if (webView != null) { // 页面被销毁，则不加载
                webView.postUrl(url, dataStr.getBytes("UTF-8"));
            }
        } catch (Throwable e) {
            LogUtils.errorLink("Browser loadUrlAndPostData:" + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Teardown runs stop loading, drop child views, detach from the container, then destroy;
        // destroy runs only when containerView was found. webView is then set to null, so the null
        // checks in onPause, onFinish and onActivityResult skip it.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViews();
                if (containerView != null) {
                    containerView.removeView(webView);
                    webView.destroy();
                }
                webView = null;
            }
        } catch (Throwable e) {
            LogUtils.error("link", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            // Pauses the WebView's own processing along with the activity.
            webView.onPause();
        }
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Each resume clears the client's downloadedUrls collection.
        if (webViewClient != null) {
            if (webViewClient.downloadedUrls != null) {
                webViewClient.downloadedUrls.clear();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        // Uses the same keys that onCreate reads from a saved Bundle.
        super.onSaveInstanceState(outState);
        outState.putString(EXTRS_TITLE, title);
        outState.putString(EXTRS_URL, url);
        outState.putSerializable(EXTRS_PARAMETERS, postParameters);
        outState.putBoolean(EXTRS_ISHIDE_MORE_MENU, hideMoreMenu);
        outState.putBoolean(EXTRS_IS_CHANGETITLE, allowTitleChange);
        outState.putBoolean(EXTRS_ISSHOW_REPORT, showReport);
        outState.putString(EXTRS_USERNAME, userName);
        outState.putString(EXTRS_MSGID, msgId);
        outState.putString(EXTRS_MSG_IMG, imgUrl);
        outState.putBoolean(EXTRS_IS_FROM_COLLECT, fromCollect);
        outState.putBoolean(EXTRS_IS_SHOW_TITLE_VIEW, showTitleView);
    };

    @Override
    protected final void onFinish() {
        // Hands null to deliverFilePath, the same value onActivityResult gives when nothing was
        // picked, so the WebView gets an answer with no file.
        super.onFinish();
        if (webView != null) {
            webView.deliverFilePath(null);
        }
    };

    @Override
    protected final SkinDelegate createSkin() {
        // Only delegates to BaseActivity; being final, subclasses cannot replace the skin.
        return super.createSkin();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes an open bottom menu first. Otherwise, on the first press only (repeat count
        // 0), it goes back in page history unless the WebView is on the start url; in that case,
        // or with no history or no WebView, the screen finishes. Both handled cases return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && bottomMenuView.getVisibility() == View.VISIBLE) {
            hideBottomMenu();
            result = false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView != null && webView.getUrl() != null) {
                if (webView.canGoBack()) { // 判断webview是否可以返回上一层
                    if (!webView.getUrl().equals(url)) {
                        webView.goBack(); // 返回webview上一层
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Used by the menu listener and by the back key.
     */
    final void hideBottomMenu() {
        bottomMenuView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code, including one meant for the Facebook
        // callback manager, is ignored.
        if (resultCode == RESULT_OK) {
            // Tells this screen's caller that the labels changed.
            if (REQUEST_COLLECTION_ADD_LABEL == requestCode) {
                setResult(RESULT_OK);
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                // Only the first picked item's path is delivered; with nothing picked the picker
                // is reset and null is delivered.
                int count = MediaPicker.getInstance().getCount();
                String filePath = null;
                if (count > 0) {
                    MediaItem item = MediaPicker.getInstance().getItem(0);
                    if (item != null) {
                        filePath = item.path;
                    }
                } else {
                    MediaPicker.getInstance().reset();
                }
                if (webView != null) {
                    webView.deliverFilePath(filePath);
                }
            } else if (requestCode == REQUEST_ACTIVIT_SHARE) {
                // Both values default to 0; e.g. type 2 and result 1 run shareToMoreCB('2','1') in
                // the page.
                int mShareSiteType = data.getIntExtra("extrs_share_type", 0);
                int mShareInfoType = data.getIntExtra("extrs_share_rs", 0);

                if (webView != null) {
                    webView.loadUrl("javascript:shareToMoreCB('" + mShareSiteType + "','"
                            + mShareInfoType + "');");
                }
            } else if (requestCode != REQUEST_SHARE) {
                if (shareHelper != null) {
                    shareHelper.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
