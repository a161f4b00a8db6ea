/*
 * Load-more handler for the NewsPersonLikeFragment mention list. Each request loads mentions for
 * the fragment's list type and target id, continuing from the fragment's stored page sequence,
 * with false marking it as a next page rather than a refresh.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsPersonLikeFragment;

import news.info.view.InfoMentionView;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class PersonLikeRefreshListener implements LoadMoreHandler {
    private final NewsPersonLikeFragment fragment;

    public PersonLikeRefreshListener(NewsPersonLikeFragment newsPersonLikeFragment) {
        this.fragment = newsPersonLikeFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        ((InfoMentionView) NewsPersonLikeFragment.getLoadMorePresenter(this.fragment)).loadMentions(NewsPersonLikeFragment.getListType(this.fragment), NewsPersonLikeFragment.getTargetId(this.fragment), NewsPersonLikeFragment.getPageSeq(this.fragment), false);
    }
}
