/*
 * Loads more topics for a child topic page. It calls loadTopics on the fragment's topic list view
 * with the child game id, the last topic id as the paging point, and the topic type.
 * GameTopicChildRefreshHandler resets that last id to 0 before making a similar call.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameTopicChildFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameTopicChildLoadListener implements LoadMoreHandler {

    public final GameTopicChildFragment fragment;
    public GameTopicChildLoadListener(GameTopicChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        GameTopicChildFragment.getTopicListView(fragment).loadTopics(GameTopicChildFragment.getChildGameId(fragment), GameTopicChildFragment.getLastTopicId(fragment), GameTopicChildFragment.getChildTopicType(fragment));
    }
}
