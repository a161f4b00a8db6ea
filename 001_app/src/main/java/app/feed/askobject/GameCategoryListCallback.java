/*
 * Once the game category request succeeds, reads the category list back from the game module. It
 * then has the presenter build game items from that list plus the category and game lists captured
 * at construction, and delivers the result to the callback.
 */
package app.feed.askobject;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;

import java.util.List;

public class GameCategoryListCallback extends CacheHolder<GetGameCategoryListResponse> {

    public final RecommendPresenter presenter;
    public final List categories;
    public final List games;

    public GameCategoryListCallback(RecommendPresenter presenter, RefTracker tracker, List categories, List games) {
        super(tracker);
        this.presenter = presenter;
        this.categories = categories;
        this.games = games;
    }

    @Override
    public void onEvent2(int error, GetGameCategoryListResponse response) {
        if (error == 0) {
            // This local variable shadows the categories field. The builder gets the field first
            // and the freshly read list second, so swapping them changes which list it treats as
            // which.
            List<NewGameCategoryInfo> categories = CoreProvider.getInstance().getGameModule().getGameCategoryList(-1, 8);
            if (presenter.callback != null)
                presenter.callback.onBlocksLoaded(RecommendPresenter.accessBuildGameItems(presenter, this.categories, categories, games));
        }
    }
}
