/*
 * Returns one category's games, fetched by GameSelectListPresenter.showGameSelected, to the view,
 * tagged with the category id given at construction.
 */
package app.game.select;

import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.ArrayList;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class SelectedGameListCallback extends CacheHolder<ArrayList<SelectGameDetail>> {

    /**
     * Sent back on both success and failure, so the view can match each outcome to the category it
     * asked for.
     */
    private final long categoryId;
    private final GameSelectListPresenter presenter;

    public SelectedGameListCallback(GameSelectListPresenter presenter, CallbackRouter router, long categoryId) {
        super(router);
        this.presenter = presenter;
        this.categoryId = categoryId;
    }

    @Override
    public void onEvent2(int errorCode, ArrayList<SelectGameDetail> gameDetails) {
        if (errorCode == 0) {
            if (presenter.view != null) {
                presenter.view.onGameDetailsLoaded(categoryId, gameDetails);
            }
        } else {
            if (presenter.view != null) {
                // On failure the error code comes first, followed by the category id.
                presenter.view.onCategorySelected(errorCode, categoryId);
            }
        }
    }
}
