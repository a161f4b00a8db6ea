/*
 * Passes the recommendation list requested by RecommendAtnPresenter.showEmptyState to the view,
 * wrapped with Arrays.asList so the list is fixed-size and backed by the response array.
 */
package app.game.select;

import com.syvitia.android.im.core.response.GetRecommendATNResponse;

import java.util.Arrays;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class RecommendAtnCallback extends CacheHolder<GetRecommendATNResponse> {

    private final RecommendAtnPresenter presenter;

    public RecommendAtnCallback(RecommendAtnPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetRecommendATNResponse getRecommendATNResponse) {
        if (errorCode == 0 && getRecommendATNResponse != null && getRecommendATNResponse.ptList != null) {
            if (presenter.view != null) {
                presenter.view.onRecommendsLoaded(errorCode, Arrays.asList(getRecommendATNResponse.ptList));
            }
        } else {
            // A code of 0 with a null response or null list notifies nobody. Only a nonzero code
            // reaches the view, and it comes paired with a null list.
            if (errorCode != 0 && presenter.view != null) {
                presenter.view.onRecommendsLoaded(errorCode, null);
            }
        }
    }
}
