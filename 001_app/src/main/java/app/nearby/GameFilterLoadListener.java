/*
 * When the load-more footer fires, it asks the game filter presenter for more categories, passing
 * false where pull-to-refresh passes true.
 */
package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.GameFilterActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class GameFilterLoadListener implements LoadMoreHandler {

    public final GameFilterActivity activity;

    public GameFilterLoadListener(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getPresenter().loadCategories(false);
    }
}
