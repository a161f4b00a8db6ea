/*
 * Load-more handler for the game selection list that asks the presenter for the next batch of
 * games matching the current search keyword.
 */
package app.union.member;

import com.syvitia.android.fenbevo.ui.union.UnionSelectGameActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class UnionSelectGameRequestListener implements LoadMoreHandler {
    public final UnionSelectGameActivity activity;

    public UnionSelectGameRequestListener(final UnionSelectGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(final LoadMoreContainer container) {
        // The search box is disabled before the request, so the user cannot edit the keyword while
        // the next page loads. It is not re-enabled here.
        UnionSelectGameActivity.getSearchEdit(activity).setEnabled(false);
        activity.getPresenter().loadGames(false, UnionSelectGameActivity.getSearchKeyword(activity));
    }
}
