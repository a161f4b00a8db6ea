/*
 * Bridges the load-more container to the answers list: reaching the end asks the owning activity's
 * presenter to load answers with true, while the pull-to-refresh handler passes false.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskAnswerActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AskAnswerActionListener implements LoadMoreHandler {

    public final AskAnswerActivity owner;

    public AskAnswerActionListener(AskAnswerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        owner.getPresenter().loadAnswers(true);
    }

}
