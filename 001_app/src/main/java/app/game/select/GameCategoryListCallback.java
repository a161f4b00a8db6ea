/*
 * Turns the category list response requested by GameSelectListPresenter.showEmptyState into a List
 * for the view, or hands the view the error code when the request fails.
 */
package app.game.select;

import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.im.core.response.GetGameCategoryListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listener.CacheHolder;
import app.im.core.service.module.request.CallbackRouter;

public class GameCategoryListCallback extends CacheHolder<GetGameCategoryListResponse> {

    private final GameSelectListPresenter presenter;

    public GameCategoryListCallback(GameSelectListPresenter presenter, CallbackRouter router) {
        super(router);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int errorCode, GetGameCategoryListResponse getGameCategoryListResponse) {
        if (errorCode == 0) {
            GameCategory[] categories = getGameCategoryListResponse.ptGameCategoryList;
            List<GameCategory> list = null;
            // A null or empty array becomes a new empty ArrayList, so the view gets an empty list
            // rather than null. A non-empty array is wrapped by Arrays.asList, which is fixed-size
            // and backed by the response array.
            if (categories != null && categories.length > 0) {
                list = Arrays.asList(categories);
            } else {
                list = new ArrayList<>();
            }
            if (presenter.view != null) {
                presenter.view.showCategories(list);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onCategoryRemoved(errorCode);
            }
        }
    }
}
