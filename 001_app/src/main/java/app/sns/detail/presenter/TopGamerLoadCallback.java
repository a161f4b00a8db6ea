/*
 * Loads the recommended top-gamer list, stores it on the presenter, and shows it in the view.
 */
package app.sns.detail.presenter;

import com.syvitia.android.im.core.response.GetRecommendTopGamerResponse;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import java.util.Arrays;

/**
 * 推荐列表回调
 */
public class TopGamerLoadCallback extends CacheHolder<GetRecommendTopGamerResponse> {
    private final SnsDetailPresenter presenter;

    public TopGamerLoadCallback(SnsDetailPresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, GetRecommendTopGamerResponse info) {
        // Nothing is stored unless the code is 0 and the response reports at least one top gamer.
        if (code == 0 && info != null && info.iTopGamerCount > 0) {
            if (SnsDetailPresenter.getView(presenter) != null) {
                // The list is stored only while a view exists. Arrays.asList wraps the array in a
                // fixed-size list, so later set calls work but adding or removing entries throws.
                SnsDetailPresenter.setTopGamers(presenter, Arrays.asList(info.ptTopGamerList));
                SnsDetailPresenter.getView(presenter).onTopGamersLoaded(SnsDetailPresenter.getTopGamers(presenter));
            }
        }
    }
}
