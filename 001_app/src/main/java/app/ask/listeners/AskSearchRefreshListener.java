/*
 * Load-more handler for search results; reaching the end of the list calls triggerSearch with
 * true, the same method the search key calls with false.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskSearchActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskSearchRefreshListener implements LoadMoreHandler {

    public final AskSearchActivity owner;

    public AskSearchRefreshListener(AskSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        owner.triggerSearch(true);
    }

}
