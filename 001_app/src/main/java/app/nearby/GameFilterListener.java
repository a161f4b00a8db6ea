/*
 * Receives the presenter's category results and updates the game filter screen. Each loaded page
 * is appended to the adapter, and the empty view is shown only when that page is empty. An error
 * on the initial load puts its message into the empty view, while an error on a later load shows a
 * toast instead.
 */
package app.nearby;

import app.error.ErrorMessages;
import app.nearby2.GameCategoryPresenter;
import com.syvitia.android.fenbevo.ui.nearby.GameFilterActivity;
import com.syvitia.android.im.core.model.GameCategory;

import java.util.List;

public class GameFilterListener implements GameCategoryPresenter.GameCategoryListener {

    public final GameFilterActivity activity;

    public GameFilterListener(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, boolean initLoad) {
        GameFilterActivity.getLoadMoreHelper(activity).setLoadMoreFinished(true);
        if (initLoad) {
            activity.getEmptyView().setEmptyViewTxt(ErrorMessages.get(errorCode));
            activity.showEmptyView(true);
        } else {
            ErrorMessages.showErrorToast(errorCode);
        }
    }

    @Override
    public void onLoaded(List<GameCategory> gameCategories, boolean hasNext) {
        // Results that arrive after the activity has finished are dropped before any view is
        // touched.
        if (GameFilterActivity.isActivityFinished(activity)) return;

        GameFilterActivity.getLoadMoreHelper(activity).setLoadMoreFinished(hasNext);
        GameFilterActivity.getGameAdapterHolder(activity).setCategories(gameCategories);
        // Only this page is checked, not the whole list, so an empty later page also brings up the
        // default empty view.
        if (gameCategories.isEmpty()) {
            activity.getEmptyView().showDefaultEmpty();
            activity.showEmptyView(true);
        } else {
            activity.showEmptyView(false);
        }
    }
}
