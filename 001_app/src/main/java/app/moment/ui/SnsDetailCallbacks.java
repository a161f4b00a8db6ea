/*
 * Receives share choices from a NewsVideoFragment share menu and starts the matching share flow on
 * the detail activity. Friend and chat room load share info with a callback. Facebook does the
 * same after the share URL step through ShareCallbackRunnable. WhatsApp runs ShareFeedRunnable
 * after that step, and post opens the forward-post screen directly. Friend and post stop when
 * loginIfEnabled returns true, and post and Facebook stop when there is no network.
 */
package app.moment.ui;

import com.syvitia.android.fenbevo.ui.news.NewsVideoFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.error.ErrorMessages;
import app.login.tips.LoginTipsManager;
import app.sns.add.listener.SnsAddNavigator;
import app.util.DeviceUtils;

public class SnsDetailCallbacks implements NewsVideoFragment.ShareListener {

    public final SnsDetailActivity detailActivity;

    public SnsDetailCallbacks(SnsDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public void onShareFriend() {
        // A true result ends the share here, so no share info is loaded.
        boolean needGotoLoginPage = LoginTipsManager.getInstance().loginIfEnabled(detailActivity);
        if (needGotoLoginPage) {
            return;
        }
        detailActivity.loadShareBean(new ForwardMomentListener(this));
    }

    @Override
    public void onShareWhatsapp() {
        // WhatsApp has neither a login check nor a network check before the share URL step.
        SnsDetailActivity.callRunWithShareUrl(detailActivity, new ShareFeedRunnable(this));
    }

    @Override
    public void onSharePost() {
        boolean needGotoLoginPage = LoginTipsManager.getInstance().loginIfEnabled(detailActivity);
        if (needGotoLoginPage) {
            return;
        }
        // The check uses the application context; when offline, toastNetErrorIfStale runs instead
        // of the navigation.
        boolean connected = DeviceUtils.isNetworkConnected(detailActivity.getApplicationContext());
        if (!connected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }
        // Opens the forward post with request code 101 and the activity's current moment id.
        SnsAddNavigator.openForwardPost(detailActivity, 101, SnsDetailActivity.getMomentId(detailActivity));
    }

    @Override
    public void onShareFacebook() {
        // Facebook checks the network but not the login state, unlike friend and post.
        boolean connected = DeviceUtils.isNetworkConnected(detailActivity.getApplicationContext());
        if (!connected) {
            ErrorMessages.toastNetErrorIfStale();
            return;
        }
        SnsDetailActivity.callRunWithShareUrl(detailActivity, new ShareCallbackRunnable(this));
    }

    @Override   //帖子分享到聊天室
    public void onShareChatroom() {
        // The chat room share has no login or network check here; ChatShareCallback does the rest
        // once share info is ready.
        detailActivity.loadShareBean(new ChatShareCallback(this));
    }
}
