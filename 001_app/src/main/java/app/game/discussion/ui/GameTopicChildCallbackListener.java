/*
 * Answers a child topic page's callbacks from the parent fragment. When the child reports no
 * topics, the next page is requested only if the parent is neither refreshing nor loading more, so
 * a request already in flight is not doubled. canLoadMore simply reports the parent's
 * hasMorePages.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;
import com.syvitia.android.fenbevo.ui.game.GameTopicFragment;

public class GameTopicChildCallbackListener implements GameTopicChildFragment.ChildCallback {

    public final GameTopicFragment fragment;
    public GameTopicChildCallbackListener(GameTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTopicsEmpty() {
        if (!GameTopicFragment.isRefreshing(fragment) && !GameTopicFragment.isLoadingMore(fragment)) {
            GameTopicFragment.loadNextPage(fragment);
        }
    }

    @Override
    public boolean canLoadMore() {
        return GameTopicFragment.hasMorePages(fragment);
    }
}
