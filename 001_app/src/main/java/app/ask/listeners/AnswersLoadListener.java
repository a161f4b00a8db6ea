/*
 * Fetches the next page of answers when the list reaches its end, passing the user name and the
 * last sequence stored on the activity; AnswersRefreshListener sets that sequence back to -1.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AnswersActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class AnswersLoadListener implements LoadMoreHandler {

    private final AnswersActivity activity;

    public AnswersLoadListener(final AnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getAskView().loadMoreAnswers(AnswersActivity.getUserName(activity),
                AnswersActivity.getLastSequence(activity));
    }
}
