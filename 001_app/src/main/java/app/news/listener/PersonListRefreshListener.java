/*
 * Load-more handler for the NewsPersonListFragment mention list. Each request fetches mentions for
 * the fragment's list type and target id, starting from its stored page sequence, and passes false
 * to mark a next page instead of a refresh.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsPersonListFragment;

import news.info.view.InfoMentionView;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

public class PersonListRefreshListener implements LoadMoreHandler {
    private final NewsPersonListFragment fragment;

    public PersonListRefreshListener(NewsPersonListFragment newsPersonListFragment) {
        this.fragment = newsPersonListFragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer refreshEvent) {
        ((InfoMentionView) NewsPersonListFragment.getLoadMorePresenter(this.fragment)).loadMentions(NewsPersonListFragment.getListType(this.fragment), NewsPersonListFragment.getTargetId(this.fragment), NewsPersonListFragment.getPageSeq(this.fragment), false);
    }
}
