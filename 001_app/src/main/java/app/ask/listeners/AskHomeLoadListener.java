/*
 * Loads the next page of the ask home list when the list reaches its end; true marks a page
 * request, where AskHomeRefreshListener passes false.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskHomeLoadListener implements LoadMoreHandler {

    private final AskHomePageActivity activity;

    public AskHomeLoadListener(final AskHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getAskView().loadAsks(true);
    }
}
