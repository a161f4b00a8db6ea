/*
 * Loads the next page of the elite list at the end of the list; passing true marks a page request,
 * where AskElitePullListener passes false.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskEliteActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskEliteLoadListener implements LoadMoreHandler {

    private final AskEliteActivity activity;

    public AskEliteLoadListener(final AskEliteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getAskView().loadEliteAsks(true);
    }
}
