/*
 * Load-more handler for the ask info screen that asks the presenter for more of the owner's
 * userName, continuing from the owner's current sequence.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskInfoActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskInfoRefreshListener implements LoadMoreHandler {

    public final AskInfoActivity owner;

    public AskInfoRefreshListener(AskInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        owner.getPresenter().loadMore(owner.userName, owner.sequence);
    }

}
