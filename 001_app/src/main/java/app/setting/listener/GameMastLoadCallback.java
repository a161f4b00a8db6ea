/*
 * Load-more handler for the top-gamer list: it asks the presenter for the next page only when the
 * adapter already holds items.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.im.core.model.TopGamer;

import app.account.binding.TopGamerPresenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.List;

public class GameMastLoadCallback implements LoadMoreHandler {
    public final GameMastFragment activity;

    public GameMastLoadCallback(GameMastFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        List<TopGamer> list =GameMastFragment.getGamerAdapter(activity).getItems();
        // With a null or empty list there is nothing to page from, so the refresh is closed with
        // false instead of requesting more.
        if (list == null || list.isEmpty()) {
            activity.finishRefresh(false);
            return;
        }
        activity.getPresenter().loadMore();
    }
}
