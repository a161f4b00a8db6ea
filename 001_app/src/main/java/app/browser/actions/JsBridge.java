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

public class JsBridge {
    public BaseActivity activity;
    public BrowserWebView webView;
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
        TaskRunner.execute(new FinishActivityTask(this), TaskRunner.executor);
    }
/*
 添加联盟群
 */
    @JavascriptInterface
    public void intentAddUnion(long groupId) {
        if (groupId == 0) {
            return;
        }
        if (CoreProvider.getInstance().getGroupManager().isMember(groupId)) {
            ToastUtil.showResShort(R.string.web_group_txt_membertips);
        } else {
            TaskRunner.execute(new TimestampCall(this, groupId), TaskRunner.executor);
        }
    }
/*
 打开详情
 */
    @JavascriptInterface
    public void intentProfile(String userName) {
        TaskRunner.execute(new ProfileIntentTask(this, userName), TaskRunner.executor);
    }

    @JavascriptInterface
    public void jumpCommon(int orientation,String isChange,String url) {
        TaskRunner.execute(new ActivityLaunchCall(this, orientation, isChange, url), TaskRunner.executor);
    }
/*打开意件*/
    @JavascriptInterface
    public void jumpFeedBack() {
        TaskRunner.execute(new FeedbackWebCall(this), TaskRunner.executor);
    }

    @JavascriptInterface
    public void jumpNorbeRia() {
        TaskRunner.execute(new NorbeRiaMyCall(this), TaskRunner.executor);
    }

    @JavascriptInterface // param id
    public void jumpMyGiftDetail(String giftId) {
        TaskRunner.execute(new NorbeRiaDetailCall(this, giftId), TaskRunner.executor);
    }
/*
 让成功结束
 */
    @JavascriptInterface
    public void h5LiveSuccessfulClose() {
        TaskRunner.execute(new LiveStartCall(this), TaskRunner.executor);
    }
/* 设置标题 为网页界面标题*/
    @JavascriptInterface //parm title
    public void setActivityTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            TaskRunner.execute(new SetActivityTitleTask(this, title), TaskRunner.executor);
        }
    }
/*统计事件*/
    @JavascriptInterface
    public void setAgentEvent(String eventName) {
        if (!TextUtils.isEmpty(eventName)) {
            IGGAgent.getInstance().onEvent(eventName);
        }
    }
    @JavascriptInterface
    public void shareToApp(String title, String imageUrl, String desc, String shareUrl) {
        TaskRunner.execute(new ShareToAppTask(this, title, imageUrl, desc, shareUrl), TaskRunner.executor);
    }
/*跳转到详情*/
    @JavascriptInterface
    public void startProfilePage(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        TaskRunner.execute(new StartProfileTask(this, userName), TaskRunner.executor);
    }
/*提示信息*/
    @JavascriptInterface
    public void toast(String message) {
        TaskRunner.execute(new ToastCall(this, message), TaskRunner.executor);
    }
/*改变界面标题，及右上角按钮是否可见*/
    public static void applyTitleState(JsBridge jsBridge, String param, Boolean show) {
        jsBridge.postTitleState(param, show);
    }

    public final void postTitleState(String title, Boolean show) {
        TaskRunner.execute(new SetTitleStateTask(this, title, show), TaskRunner.executor);
    }

    @JavascriptInterface
    public void shareToApp(String title, String summary, String imgUrl, String shareUrl, int isShowReportBtn) {
        TaskRunner.execute(new ShareActivityCall(this, isShowReportBtn, title, summary, imgUrl, shareUrl), TaskRunner.executor);
    }

    @JavascriptInterface
    public void shareToOtherApp(String shareUrl) {
        ShareUtils.shareText(activity, "", shareUrl);
    }

    @JavascriptInterface
    public void shareToFB(String title, String imgUrl, String desc, String shareUrl) {
        if (shareHelper == null) {
            return;
        }
        shareHelper.buildShareContent(
                title,
                imgUrl,
                shareUrl,
                desc);

        shareHelper.setShareListener(new ShareSuccessCallback(this));

        webView.post(new RefreshShareViewRunnable(this));
    }

    public void setShareHelper(SocialShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }
}
