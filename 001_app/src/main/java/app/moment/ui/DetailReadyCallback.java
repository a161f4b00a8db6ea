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
        // The refreshing state is switched on before the reload starts. onReady is handed to
        // loadMoment.
        activity.setRefreshing(true);
        activity.getPresenter().loadMoment(shareCache.momentId, shareCache.gameId, onReady);
    }
}
