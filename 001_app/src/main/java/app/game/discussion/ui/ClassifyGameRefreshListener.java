package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * Loads the next page of the game list for the activity's category, the one the first page used.
 */
public class ClassifyGameRefreshListener implements LoadMoreHandler {

    private final ClassifyGameListActivity activity;

    public ClassifyGameRefreshListener(ClassifyGameListActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes false to loadGames.
     */
    @Override
    public void onLoadMore(LoadMoreContainer source) {
        activity.getPresenter().loadGames(false, ClassifyGameListActivity.getCategoryId(activity));
    }
}
