/*
 * Skin change listener that calls notifyDataSetChanged on the object from
 * HistoryRecommendHeadView.a(headView) on each skin change, so its items are bound again.
 */
package app.ui.history.recommend;

import com.syvitia.android.fenbevo.ui.sns.home.view.HistoryRecommendHeadView;

import app.skin.callback.SkinChangeListener;

public class HistoryRecommendDataObserver implements SkinChangeListener {

    public final HistoryRecommendHeadView headView;

    public HistoryRecommendDataObserver(HistoryRecommendHeadView headView) {
        this.headView = headView;
    }

    @Override
    public void onSkinChanged() {
        HistoryRecommendHeadView.a(headView).notifyDataSetChanged();
    }
}
