package app.moment.ui;

import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;

import app.moment.share.MomentShareInfo;

public class DetailReadyCallback implements SnsDetailActivity.ShareBeanCallback {

    public final SnsDetailActivity activity;
    public final Runnable onReady;

    public DetailReadyCallback(SnsDetailActivity activity, Runnable onReady) {
        this.activity = activity;
        this.onReady = onReady;
    }

    @Override
    public void onShareBeanReady(MomentShareInfo shareCache) {
        // The waiting state is switched on before the share URL is requested. onReady is handed to
        // runOnMoment.
        activity.showWaiting(true);
        activity.getPresenter().runOnMoment(shareCache.momentId, shareCache.gameId, onReady);
    }
}
