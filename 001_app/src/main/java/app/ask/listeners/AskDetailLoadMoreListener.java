/*
 * Load-more handler that asks the detail presenter for more comments of the activity's question.
 */
package app.ask.listeners;

import com.syvitia.android.fenbevo.ui.ask.AskDetailActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Loads further comments, starting after the ones already shown.
 */
public class AskDetailLoadMoreListener implements LoadMoreHandler {

    private final AskDetailActivity activity;

    public AskDetailLoadMoreListener(AskDetailActivity askDetailActivity) {
        this.activity = askDetailActivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // The adapter's count is the offset: with 20 comments shown, the next request starts after
        // those 20.
        activity.getPresenter().loadMoreComments(AskDetailActivity.getAskId(activity), AskDetailActivity.getCommentAdapter(activity).getCount());
    }
}
