/*
 * Load-more handler for the questions list that asks the presenter for more of the owner's
 * userName, passing the owner's current sequence, which pull-to-refresh resets to -1.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.QuestionsActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class QuestionsRefreshListener implements LoadMoreHandler {

    public final QuestionsActivity owner;

    public QuestionsRefreshListener(QuestionsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        owner.getPresenter().loadMore(owner.userName, owner.sequence);
    }

}
