/*
 * Exposes native actions to page script through methods marked with JavascriptInterface. These
 * calls arrive off the main thread, so most of them wrap their work in a Callable and pass it to
 * Task.call with the UI-thread executor, and those tasks read the activity, web view and share
 * helper back through the static getters. A few methods act directly on the calling thread: event
 * logging, plain text sharing and the social share setup, which posts its last step to the web
 * view. A share helper must be set before shareToFB does anything.
 */
package app.browser.actions;

import app.analytics2.IGGAgent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.pelvobex.appres.base.BaseActivity;

import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import share.social.SocialShareHelper;
import album.media.ShareUtils;
import app.task.TaskRunner;
import bolts.Task;

public class JsBridge {
    public BaseActivity activity;
    public BrowserWebView webView;
    /**
     * Null until setShareHelper is called. While it is null, shareToFB returns at once.
     */
    public SocialShareHelper shareHelper;

    public JsBridge(BaseActivity baseActivity, BrowserWebView webView) {
        activity = baseActivity;
        this.webView = webView;
    }

    public static BaseActivity getActivity(JsBridge jsBridge) {
        return jsBridge.activity;
    }

    public static BrowserWebView getWebView(JsBridge jsBridge) {
        return jsBridge.webView;
    }

    public static SocialShareHelper getShareHelper(JsBridge jsBridge) {
        return jsBridge.shareHelper;
    }

    /**
     * 整个，页面关闭活动
     */
    @JavascriptInterface
    public void finishWebActivity() {
        // Finishing must happen on the UI thread, so the call is queued instead of run on the
        // script's thread.
        Task.call(new FinishActivityTask(this), Task.UI_THREAD_EXECUTOR);
    }
/*
 添加联盟群
 */
    @JavascriptInterface
    public void intentAddUnion(long groupId) {
        // Zero is ignored. A user already in the group gets a toast, and only a non-member's
        // request is queued.
        if (groupId == 0) {
            return;
        }
        if (CoreProvider.getInstance().getUnionModule().isInUnion(groupId,
                CoreProvider.getInstance().getCurrentUser().getUserName())) {
            ToastUtil.showResShort(R.string.web_group_txt_membertips);
        } else {
            Task.call(new TimestampCall(this, groupId), Task.UI_THREAD_EXECUTOR);
        }
    }
/*
 打开详情
 */
    @JavascriptInterface
    public void intentProfile(String userName) {
        // Unlike startProfilePage, this does not filter empty names here. ProfileIntentTask checks
        // the name and opens only the current user's own profile.
        Task.call(new ProfileIntentTask(this, userName), Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface
    public void jumpCommon(int orientation,String isChange,String url) {
        Task.call(new ActivityLaunchCall(this, orientation, isChange, url), Task.UI_THREAD_EXECUTOR);
    }
/*打开意件*/
    @JavascriptInterface
    public void jumpFeedBack() {
        Task.call(new FeedbackWebCall(this), Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface
    public void jumpNorbeRia() {
        Task.call(new NorbeRiaMyCall(this), Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface // param id
    public void jumpMyGiftDetail(String giftId) {
        Task.call(new NorbeRiaDetailCall(this, giftId), Task.UI_THREAD_EXECUTOR);
    }
/*
 让成功结束
 */
    @JavascriptInterface
    public void h5LiveSuccessfulClose() {
        Task.call(new LiveStartCall(this), Task.UI_THREAD_EXECUTOR);
    }
/* 设置标题 为网页界面标题*/
    @JavascriptInterface //parm title
    public void setActivityTitle(String title) {
        // Empty titles are dropped before anything is queued, so this call cannot clear the
        // current title.
        if (!TextUtils.isEmpty(title)) {
            Task.call(new SetActivityTitleTask(this, title), Task.UI_THREAD_EXECUTOR);
        }
    }
/*统计事件*/
    @JavascriptInterface
    public void setAgentEvent(String eventName) {
        // Logged straight from the script's thread. An empty event name is skipped.
        if (!TextUtils.isEmpty(eventName)) {
            IGGAgent.getInstance().onEvent(eventName);
        }
    }
    @JavascriptInterface
    public void shareToApp(String title, String imageUrl, String desc, String shareUrl) {
        // Four-string form, queued as ShareToAppTask. The five-argument form below adds a report
        // flag and goes through a different task.
        Task.call(new ShareToAppTask(this, title, imageUrl, desc, shareUrl), Task.UI_THREAD_EXECUTOR);
    }
/*跳转到详情*/
    @JavascriptInterface
    public void startProfilePage(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        Task.call(new StartProfileTask(this, userName), Task.UI_THREAD_EXECUTOR);
    }
/*提示信息*/
    @JavascriptInterface
    public void toast(String message) {
        Task.call(new ToastCall(this, message), Task.UI_THREAD_EXECUTOR);
    }
/*改变界面标题，及右上角按钮是否可见*/
    public static void applyTitleState(JsBridge jsBridge, String param, Boolean show) {
        // SetActivityTitleTask calls this from the UI thread with a null visibility, and the call
        // still queues a second task through postTitleState.
        jsBridge.postTitleState(param, show);
    }

    public final void postTitleState(String title, Boolean show) {
        // A null title or a null show value leaves that part of the title bar unchanged.
        Task.call(new SetTitleStateTask(this, title, show), Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface
    public void shareToApp(String title, String summary, String imgUrl, String shareUrl, int isShowReportBtn) {
        Task.call(new ShareActivityCall(this, isShowReportBtn, title, summary, imgUrl, shareUrl), Task.UI_THREAD_EXECUTOR);
    }

    @JavascriptInterface
    public void shareToOtherApp(String shareUrl) {
        // Runs on the script's thread and shares only the URL as text.
        ShareUtils.shareText(activity, "", shareUrl);
    }

    @JavascriptInterface
    public void shareToFB(String title, String imgUrl, String desc, String shareUrl) {
        // Without a share helper the call is ignored, and the page gets no callback.
        if (shareHelper == null) {
            return;
        }
        shareHelper.buildShareContent(
                title,
                imgUrl,
                shareUrl,
                desc);

        // After a successful share, the listener calls WBshareSuccessCallBack(1) in the page.
        shareHelper.setShareListener(new ShareSuccessCallback(this));

        // The share itself is posted to the web view's thread, after the content and listener are
        // in place.
        webView.post(new RefreshShareViewRunnable(this));
    }

    public void setShareHelper(SocialShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }
}
