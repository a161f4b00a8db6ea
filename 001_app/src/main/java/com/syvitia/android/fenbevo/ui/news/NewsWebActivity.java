/*
 * Shows a news article in a web view and links the page to native comment handling. onCreate reads
 * the news id, wires up the web view and a bottom comment fragment, then asks the presenter to
 * load the item. onInformationLoaded then chooses the page URL and fills in the author and comment
 * count. The page calls JsBridge methods to start replies, open menus or open other screens.
 * Presenter results come back through the InformationCommentCallback methods, most of which answer
 * the page by running a named javascript: callback. replyCommentId and replyUserName, set by the
 * bridge, decide whether a send from the bottom fragment is a plain comment or a reply, and both
 * are cleared after each send result; onStart and onStop add up visible seconds, which onDestroy
 * reports.
 */
package com.syvitia.android.fenbevo.ui.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.ui.news.model.WebReplyResultBean;
import com.syvitia.android.fenbevo.ui.news.model.WebResultBean;
import com.syvitia.android.fenbevo.ui.news.mvp.InformationCommentView;
import com.syvitia.android.fenbevo.ui.news.presenter.InformationCommentPresenter2;
import com.syvitia.android.fenbevo.ui.news.util.CommentFormatUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationCommentResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebChromeClient;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebViewClient;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.event.GameArticleReport;
import com.syvitia.im.core.module.news.model.NewsContent;
import com.syvitia.im.core.util.ChatIdUtil;
import com.syvitia.im.core.util.LanguageUtil;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;
import com.syvitia.widget.PressedImageButton;
import com.syvitia.widget.dialog.ListAdapter2;

import bolts.Task;

import java.util.Locale;
import java.util.concurrent.Callable;

public class NewsWebActivity extends BaseActivity implements View.OnClickListener,
        InformationCommentView.InformationCommentCallback {

    protected NewsBrowserWebView webView;
    ProgressBar progressBar;
    private PressedImageButton backButton;
    private NewsCommentBottomFragment bottomFragment;
    private TextView commentCountView;

    /**
     * Taken from the "news_id" extra; it is sent to the web view, the bottom fragment, the
     * presenter and every comment screen opened from here.
     */
    String newsId;
    /**
     * Set only after a successful load; until then the stay report is skipped and comment screens
     * receive null.
     */
    private String authorName;
    /**
     * Together with replyUserName, the reply target set by the page; when both are null, the next
     * send is a top-level comment.
     */
    String replyCommentId;
    String replyUserName;
    /**
     * Total seconds the screen was visible, summed over every start/stop cycle.
     */
    private long stayDuration = 0;
    private long visibleStartTime = 0;
    private long endTime = 0;
    private Gson gson = new Gson();

    /**
     * The presenter is built with this activity as its callback, and the code below casts it to
     * InformationCommentView, so it must implement that interface.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new InformationCommentPresenter2(this);
    }

    /**
     * The "news_id" extra is read back in onCreate; no other extra is passed.
     */
    public static void start(Activity activity, String newsId) {
        Intent intent = new Intent(activity, NewsWebActivity.class);
        intent.putExtra("news_id", newsId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_browser);

        newsId = getIntent().getStringExtra("news_id");

        // init views
        webView = (NewsBrowserWebView) findViewById(R.id.browser_webview);
        // The activity and news id are given to the web view before initSettings and before any
        // page is loaded.
        webView.setActivity(this);
        webView.setNewsId(newsId);
        progressBar = (ProgressBar) findViewById(R.id.browser_loadingBar);
        backButton = (PressedImageButton) findViewById(R.id.title_bar_back);
        commentCountView = (TextView) findViewById(R.id.tv_comment_count);

        // bind views
        webView.initSettings();
        // goBack only leaves fullscreen when chromeClient.mActivity is set, so this assignment is
        // needed for that branch to run.
        webView.chromeClient.mActivity = this;
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebViewClient(new BrowserWebViewClient(getApplicationContext()));
        webView.setWebViewOnLoadListener(new BrowserWebView.OnLoadListener() {
            @Override
            public final void onProgressUpdated(int progress) {
                // The bar is shown for any value below 100, so the first progress event makes it
                // visible, and it is hidden once loading is complete.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onFileChooserRequested() {

            }

            @Override
            public final void setTitle(final String title) {
                // Empty titles and titles that contain "data:text" are ignored, so the screen
                // keeps its current title.
                if (!TextUtils.isEmpty(title) && !title.contains("data:text")) {
                    NewsWebActivity.this.setTitle(title);
                }
            }
        });
        BrowserWebView webView = this.webView;
        // Methods marked @JavascriptInterface are only exposed from API 17 on; below that the
        // bridge is not added and the page's native calls do nothing.
        if (DeviceUtil.isSdkAtLeast17()) {
            webView.addJavascriptInterface(new JsBridge(), "android");
        }

        // Returning true consumes the long press, so the web view's default long-press handling
        // never runs.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                System.out.println();

                return true;
            }
        });

        backButton.setOnClickListener(this);
        commentCountView.setOnClickListener(this);

        // Shows "0" in the count view until the real total arrives.
        onInformationDeleted(0L);

        // add bottom fragment
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // The listener below connects the fragment's send, count and express events to the
        // presenter and the page; commitAllowingStateLoss lets the transaction go through even if
        // the state has already been saved.
        bottomFragment = NewsCommentBottomFragment.newInstance(newsId);
        bottomFragment.setCommentListener(new NewsCommentListener() {
            @Override
            public void onCommentCountLoaded(int error, InformationCommentResp data) {
                // A non-zero error only shows a toast and leaves the displayed count unchanged.
                if (error != 0) {
                    ErrorMessages.tryShowErrorToast(error);
                } else {
                    onInformationDeleted(data.iCommentCount);
                }
            }

            @Override
            public void sendComment(String newsId, String message) {
                // With no reply target stored, the text is posted as a comment on the article;
                // otherwise it becomes a reply to the stored comment id, parsed to a long,
                // addressed to the stored user name.
                if (replyCommentId == null && replyUserName == null) {
                    IggAgent.getInstance().onEvent("06000109");
                    ((InformationCommentView) getPresenter()).replyToInformation(newsId, message);
                } else {
                    IggAgent.getInstance().onEvent("06000115");
                    ((InformationCommentView) getPresenter()).sendReply(newsId, ValueUtils.parseLong(replyCommentId), replyUserName, message);
                }
            }

            @Override
            public void onExpressArticle(int errorCode, String errorMessage, long dataCount,
                                         int val) {
                // The value is flipped before it is handed to the page: 0 becomes 1, and any other
                // value, such as 1 or 5, becomes 0.
                val = val == 0 ? 1 : 0;
                NewsWebActivity.this.webView.loadUrl(String.format(Locale.ENGLISH, "javascript:expressArticleCallback(%d);", val));
            }
        });
        fm.replace(R.id.fl_bottom_comment, bottomFragment, NewsCommentBottomFragment.class.getSimpleName());
        fm.commitAllowingStateLoss();

        // The waiting dialog stays up until onInformationLoaded closes it.
        showWaitingDialog(true);
        ((InformationCommentView) getPresenter()).loadInformationItem(newsId);

        LanguageUtil.applyCurrentLanguage(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here and false is returned; repeated back events
        // while the key is held go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            goBack();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles back in priority order: finish if no page is loaded; otherwise leave fullscreen
     * video, step back in web history, hide the comment bar, or finish as the last resort.
     */
    private void goBack() {
        if (webView == null || webView.getUrl() == null) {
            finish();
        } else {
            if (webView.chromeClient.fullscreen) {
                // leave the fullscreen custom view
                BrowserWebChromeClient chromeClient = webView.chromeClient;
                // To exit fullscreen, the custom view is removed from the window's decor view and
                // cleared, and the chrome client's callback is told it was hidden.
                if (chromeClient.mActivity != null && chromeClient.customView != null) {
                    chromeClient.setFullscreen(true);
                    ((FrameLayout) chromeClient.mActivity.getWindow().getDecorView()).removeView(chromeClient.customView);
                    chromeClient.customView = null;
                    chromeClient.customViewCallback.onCustomViewHidden();
                }
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else if (bottomFragment.isCommentBarShowing()) {
                bottomFragment.hideCommentBar();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {

        // The stay is reported only when some time was recorded and the item loaded successfully,
        // since authorName is set only in onInformationLoaded.
        if (stayDuration > 0 && !TextUtils.isEmpty(authorName)) {
            GameArticleReport event = new GameArticleReport(authorName, newsId, stayDuration);
            IggAgent.getInstance().onEvent(event);
        }

        // Teardown errors are logged rather than thrown, so super.onDestroy still runs; webView is
        // nulled, and the pause and resume handlers check it for null.
        try {
            if (webView != null) {
                webView.stopLoading();

                webView.removeAllViews();
                webView.destroy();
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
            webView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Times are whole seconds. Example: started at 1000 and stopped at 1045 adds 45; a stop
        // within the same second as the start adds nothing.
        endTime = System.currentTimeMillis() / 1000;
        if (visibleStartTime < endTime) {
            stayDuration += endTime - visibleStartTime;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the foreground starts a new visible period, so time spent in the
        // background is not counted.
        visibleStartTime = System.currentTimeMillis() / 1000;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                goBack();
                break;
            case R.id.tv_comment_count:
                // For object type 1 the page scrolls to its own comment section by script; any
                // other type opens the native comment list.
                if (((InformationCommentView) getPresenter()).getCurrentInformation().iObjectType == 1) {
                    webView.loadUrl("javascript:focusToComments();");
                } else {
                    NewsCommentActivity.start(NewsWebActivity.this, 0, newsId, authorName);
                }
                break;
        }
    }

    /**
     * Entry points the page calls under the name "android". These calls do not run on the UI
     * thread, so any view or dialog work is posted to Task.UI_THREAD_EXECUTOR.
     */
    final class JsBridge {

        @JavascriptInterface
        public final void withdraw() {
            // Only sets RESULT_OK for the caller; it does not close the screen.
            setResult(RESULT_OK);
        }

        @JavascriptInterface
        public final void goBack() {
            finish();
        }

        @JavascriptInterface
        public final void closeWeb() {
            finish();
        }

        @JavascriptInterface
        public final void replyToComment(String newsId, String commentId, final String userName, final String content) {
            // These fields are set from the page's thread and later read by sendComment; the reply
            // bar is opened with a prefix built from the user name and the quoted text.
            replyCommentId = commentId;
            replyUserName = userName;
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    bottomFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsWebActivity.this, userName, content));
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void replyToReply(String newsId, String commentId, String replyId,
                                       final String userName, final String content) {
            // replyId is not stored; the reply is sent against commentId and the user name, the
            // same way replyToComment does it.
            replyCommentId = commentId;
            replyUserName = userName;
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    bottomFragment.showReplyBar(true, CommentFormatUtils.getReplyPrefix(NewsWebActivity.this, userName, content));
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void expressOnComment(String newsId, String commentId, String express) {
            // Express "0" blocks the comment through the presenter; any other value logs an event
            // and hides it.
            if (express.equals("0")) {
                ((InformationCommentView) getPresenter()).blockInformation(newsId, ValueUtils.parseLong(commentId));
            } else {
                IggAgent.getInstance().onEvent("06000114");
                ((InformationCommentView) getPresenter()).hideInformation(newsId, ValueUtils.parseLong(commentId));
            }
        }

        @JavascriptInterface
        public final void moreOperationsToComment(final String newsId, final String commentId, final String commentDatas, final String copyText) {
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    // When isLiked returns true for the comment data, the menu offers copy and
                    // delete; otherwise it offers copy and report.
                    boolean hasDelOperation = ((InformationCommentView) getPresenter()).isLiked(commentDatas);
                    final long commentIdValue = ValueUtils.parseLong(commentId);
                    int[] copy_del = null;
                    int[] copy_report = null;
                    if (hasDelOperation) {
                        copy_del = new int[]{R.string.moment_copy_translate_cancel_copy,
                                R.string.moment_del_delete};
                    } else {
                        copy_report = new int[]{R.string.moment_copy_translate_cancel_copy,
                                R.string.common_btn_report};
                    }
                    // The string resource ids are passed to the adapter next to their labels, and
                    // the click handler switches on the item id against those same ids.
                    int[] labels = hasDelOperation ? copy_del : copy_report;
                    String[] strLb = new String[labels.length];
                    for (int i = 0, size = labels.length; i < size; i++) {
                        strLb[i] = getString(labels[i]);
                    }
                    DialogUtils.createListDialog(NewsWebActivity.this, null,
                            new ListAdapter2(NewsWebActivity.this, strLb, labels),
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                    switch ((int) id) {
                                        case R.string.common_btn_report: { // report
                                            // Report opens a second list of reasons; the chosen
                                            // position is converted with
                                            // ChatIdUtil.convertChatType and sent with reply id 0,
                                            // which stands for the comment itself.
                                            String[] reportGroups = getResources().getStringArray(R.array.reoprt_group_reason);

                                            ListAdapter2 adapter = new ListAdapter2(NewsWebActivity.this, reportGroups);
                                            DialogUtils.createListDialog(NewsWebActivity.this,
                                                    getString(R.string.friend_profile_menu_txt_report),
                                                    adapter,
                                                    new AdapterView.OnItemClickListener() {
                                                        @Override
                                                        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                                            ((InformationCommentView) getPresenter()).deleteReply(NewsWebActivity.this.newsId, commentIdValue, 0,
                                                                    ChatIdUtil.convertChatType(position));
                                                        }
                                                    }
                                            ).show();
                                        }
                                        break;
                                        case R.string.moment_copy_translate_cancel_copy: {
                                            // Copying needs no server call, so success for
                                            // operation 1 is reported straight back to the page
                                            // through onReplyResult.
                                            ClipboardUtils.copyToClipboard(NewsWebActivity.this, copyText);
                                            ToastUtil.showToast(getString(R.string.chat_link_post_succeed_txt));
                                            onReplyResult(0, commentIdValue, 1L);
                                            break;
                                        }
                                        // Deletion goes through the presenter, and the result
                                        // comes back through one of the callbacks.
                                        case R.string.moment_del_delete:
                                            ((InformationCommentView) getPresenter()).removeInformation(NewsWebActivity.this.newsId, commentIdValue);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }).show();

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void checkAllReply(final String commentId, final String replyId) {
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    // Opens the full reply list for the comment, passing the parsed reply id and
                    // the author name.
                    NewsCommentMoreReplyActivity.start(NewsWebActivity.this, commentId, 0,
                            ValueUtils.parseLong(replyId), null, null, authorName, 0);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void showProfile(final String userId) {
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    ProfileRouter.openProfile(NewsWebActivity.this, userId, 125, "");
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void showGameCenter() {
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    // The current item's game name, icon and id are passed, and iFocusGame equal
                    // to 1 becomes the followed flag; onActivityResult keeps that flag current.
                    InformationObject data = ((InformationCommentView) getPresenter()).getCurrentInformation();
                    NewsGameActivity.start(NewsWebActivity.this, 2,
                            data.pcGameName, data.pcGameIcon, data.iGameId, data.iFocusGame == 1L);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        @JavascriptInterface
        public final void moreOperationsToReply(final String newsId, final String commentId, final String replyId, final String replyData, final String copyText) {
            Task.call(new Callable<Void>() {
                @Override
                public final Void call() throws Exception {
                    // Same menu rule as for comments: copy and delete when isLiked is true for the
                    // reply data, otherwise copy and report.
                    boolean hasDelOperation = ((InformationCommentView) getPresenter()).isLiked(replyData);
                    final long commentIdValue = ValueUtils.parseLong(commentId);
                    final long replyIdValue = ValueUtils.parseLong(replyId);
                    int[] copy_del = null;
                    int[] copy_report = null;
                    if (hasDelOperation) {
                        copy_del = new int[]{R.string.moment_copy_translate_cancel_copy,
                                R.string.moment_del_delete};
                    } else {
                        copy_report = new int[]{R.string.moment_copy_translate_cancel_copy,
                                R.string.common_btn_report};
                    }
                    int[] labels = hasDelOperation ? copy_del : copy_report;
                    String[] strLb = new String[labels.length];
                    for (int i = 0, size = labels.length; i < size; i++) {
                        strLb[i] = getString(labels[i]);
                    }
                    DialogUtils.createListDialog(NewsWebActivity.this, null, new ListAdapter2(NewsWebActivity.this, strLb, labels), new AdapterView.OnItemClickListener() {
                        @Override
                        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            switch ((int) id) {
                                case R.string.common_btn_report: { // report
                                    // The reason is sent with both the comment id and the reply
                                    // id, so the report targets this reply.
                                    String[] reportGroups = getResources().getStringArray(R.array.reoprt_group_reason);

                                    ListAdapter2 adapter = new ListAdapter2(NewsWebActivity.this, reportGroups);
                                    DialogUtils.createListDialog(NewsWebActivity.this,
                                            getString(R.string.friend_profile_menu_txt_report),
                                            adapter,
                                            new AdapterView.OnItemClickListener() {
                                                @Override
                                                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                                    ((InformationCommentView) getPresenter()).deleteReply(NewsWebActivity.this.newsId, commentIdValue, replyIdValue,
                                                            ChatIdUtil.convertChatType(position));
                                                }
                                            }
                                    ).show();
                                }
                                break;
                                case R.string.moment_copy_translate_cancel_copy: {
                                    // Success for operation 1 on this comment and reply pair is
                                    // reported straight to the page through onCommentAdded, with
                                    // no server call.
                                    ClipboardUtils.copyToClipboard(NewsWebActivity.this, copyText);
                                    ToastUtil.showToast(getString(R.string.chat_link_post_succeed_txt));
                                    onCommentAdded(0, commentIdValue, replyIdValue, 1L);
                                    break;
                                }
                                case R.string.moment_del_delete:
                                    ((InformationCommentView) getPresenter()).reportInformation(NewsWebActivity.this.newsId, commentIdValue, replyIdValue);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show();
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public final void onInformationLoaded(int error, InformationObject data) {
        showWaitingDialog(false);
        // A null item is handled like an error: the error toast is shown and the screen closes.
        if (error == 0 && data != null) {
            // The page URL comes from the item's description when NewsContent yields one;
            // otherwise it is AppConfig.newsViewUrl with the news id appended, e.g. id "42" gives
            // that base followed by "42".
            NewsContent newsContent = new NewsContent(data.pcObjectDesc);
            if (newsContent.url != null) {
                webView.loadUrl(newsContent.url);
            } else {
                webView.loadUrl(AppConfig.newsViewUrl + newsId);
            }
            if (bottomFragment != null) {
                bottomFragment.setInformation(data);
            }
            // The author name is kept for the stay report and for the comment screens opened
            // later.
            authorName = data.pcUsername;
            onInformationDeleted(data.iTotalCommentCount);
        } else {
            LogUtils.errorLink("NewsWebActivity error " + error);
            ErrorMessages.showErrorToast(error);
            finish();
        }
    }

    @Override
    public final void onCommentCountChanged(int error, long count) {
        showWaitingDialog(false);
        String errorMsg = "";
        // The page receives 0 with an empty message on success, or 1 with the error text; e.g.
        // success gives replyArticleCallback(0, "").
        if (error != 0) {
            errorMsg = ErrorMessages.getErrorMessage(error);
            error = 1;
        }
        webView.loadUrl(String.format(Locale.ENGLISH, "javascript:replyArticleCallback(%d, \"%s\");", error, errorMsg));
        // Clearing the reply target makes the next send a plain comment again.
        replyCommentId = null;
        replyUserName = null;
        // A count of -1 leaves the displayed total as it is; any other value, such as 12, replaces
        // it.
        if (count != -1L) {
            onInformationDeleted(count);
        }
    }

    @Override
    public final void onOperationFailed(int error) {
        showWaitingDialog(false);
        String errorMsg = "";
        if (error != 0) {
            errorMsg = ErrorMessages.getErrorMessage(error);
            error = 1;
        }
        // Same 0/1 and message rule as onCommentCountChanged, but sent to replyCommentCallback and
        // without any count update.
        webView.loadUrl(String.format(Locale.ENGLISH, "javascript:replyCommentCallback(%d, \"%s\");", error, errorMsg));
        replyCommentId = null;
        replyUserName = null;
    }

    @Override
    public final void onFavoriteChanged(int error, long commentId, long checkNum, boolean isFavorite) {
        showWaitingDialog(false);
        // On failure the page is not notified; on success it receives the comment id and 1 for
        // favorite or 0 for not.
        if (error == 0) {
            webView.loadUrl(String.format(Locale.ENGLISH, "javascript:expressCallback(%d, %d);", commentId, isFavorite ? 1 : 0));
        }
    }

    @Override
    public final void onCommentAdded(int error, long checkId, long mediaId, long type) {
        showWaitingDialog(false);
        // On failure the page gets 1 with the error text in quotes; on success it gets 0 and a
        // Gson-serialized object with the comment id, reply id and operation.
        if (error != 0) {
            final String errorMsg = ErrorMessages.getErrorMessage(error);
            webView.loadUrl(String.format(Locale.ENGLISH, "javascript:replyMoreOperationsCallback(%d, \"%s\");", 1, errorMsg));
        } else {
            WebReplyResultBean data = new WebReplyResultBean();
            data.commentId = checkId;
            data.replyId = mediaId;
            data.operation = type;
            webView.loadUrl(String.format(Locale.ENGLISH, "javascript:replyMoreOperationsCallback(%d, %s);", error, gson.toJson(data)));
        }
    }

    @Override
    public final void onReplyResult(int error, long checkId, long type) {
        showWaitingDialog(false);
        // Same shape as onCommentAdded, for a top-level comment: the success object carries only
        // the comment id and the operation.
        if (error != 0) {
            final String errorMsg = ErrorMessages.getErrorMessage(error);
            webView.loadUrl(String.format(Locale.ENGLISH, "javascript:commentMoreOperationsCallback(%d, \"%s\");", 1, errorMsg));
        } else {
            WebResultBean data = new WebResultBean();
            data.commentId = checkId;
            data.operation = type;
            webView.loadUrl(String.format(Locale.ENGLISH, "javascript:commentMoreOperationsCallback(%d, %s);", error, gson.toJson(data)));
        }
    }

    @Override
    public final void onInformationDeleted(long total) {
        // Despite the name, this only writes the given total into the comment count view; every
        // count update in this class goes through it.
        commentCountView.setText(String.valueOf(total));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. For request code 2, the "followed" extra
        // updates iFocusGame on the current item, so a later showGameCenter passes the new state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    boolean followed = data.getBooleanExtra("followed", false);
                    ((InformationCommentView) getPresenter()).getCurrentInformation().iFocusGame = followed ? 1 : 0;
                    break;
            }
        }
    }
}
