/*
 * Last step of the Facebook share chain started by ShareCallbackRunnable. Once share info is
 * ready, it stops if the activity has no moment id. Otherwise it logs analytics events, shows a
 * loading message with the wait-for-Facebook text and calls callShareToFacebook.
 */
package app.moment.ui;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.pelvobex.R;

import app.moment.share.MomentShareInfo;

// 分享至Facebook
public class FacebookShareCallback implements SnsDetailActivity.ShareBeanCallback {
    public final ShareCallbackRunnable shareRunnable;

    public FacebookShareCallback(ShareCallbackRunnable shareCallbackRunnable) {
        this.shareRunnable = shareCallbackRunnable;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareCache) {
        // TextUtils.isEmpty treats both null and "" as missing, and nothing is logged or shown in
        // that case.
        if (TextUtils.isEmpty(SnsDetailActivity.getMomentId(shareRunnable.callbacks.detailActivity))) {
            return;
        }
        // Share type 13 logs one extra event through IGGAgent before the common event. Every other
        // type logs only the common one.
        if (shareCache.shareType == 13) {
            IGGAgent.getInstance().onEvent("03020106");
        }
        SnsDetailActivity.logEvent("03010047");
        shareRunnable.callbacks.detailActivity.showLoading(
                shareRunnable.callbacks.detailActivity.getString(R.string.group_profile_share_txt_waitfb), true);
        SnsDetailActivity.callShareToFacebook(shareRunnable.callbacks.detailActivity);
    }
}
