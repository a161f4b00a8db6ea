/*
 * Answers a load-more request from the discussion list by calling the fragment's setListLoading
 * with false, whereas the pull-to-refresh handler in this package passes true.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameProfileDiscussionBaseFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class DiscussionRefreshListener implements LoadMoreHandler {

    private final GameProfileDiscussionBaseFragment fragment;

    public DiscussionRefreshListener(GameProfileDiscussionBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer source) {
        fragment.setListLoading(false);
    }
}
