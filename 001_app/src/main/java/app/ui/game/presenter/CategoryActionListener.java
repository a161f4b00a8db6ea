/*
 * Routes the two taps on a game-category row. Tapping the row opens the category, and tapping
 * follow starts a follow. The category adapter's selection set acts as a pending-follow mark:
 * while it holds any id, a further follow tap only shows a loading toast. Categories with
 * iIsSimpleServer equal to 1 skip the request and open game details with no detail list.
 */
package app.ui.game.presenter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.im.core.model.GameCategory;
import com.syvitia.android.pelvobex.R;

import app.home.gametype.GameCategoryAdapter;
import app.parse.util.ToastUtil;

/**
 * Click listener for game category actions (open, follow).
 */
public class CategoryActionListener implements GameCategoryAdapter.CategoryClickListener {
    public final GameFragment gameFragment;

    public CategoryActionListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onCategoryClick(int position, View view, GameCategory category) {
        GameFragment.reportFeedClick("04029998");
        GameFragment.openCategory(gameFragment, category);
    }

    @Override
    public void onFollowClick(int position, View view, GameCategory category) {
        GameFragment.reportFollowClick("03041101");

        if (GameFragment.getCategoryAdapter(gameFragment).hasSelection()) {
            ToastUtil.showResShort(R.string.follow_loading_toast);
        } else if (category.iIsSimpleServer == 1) {
            GameFragment.showGameDetails(gameFragment, category.iGameBelongId, null);
        } else {
            // The id is marked before the request so repeat taps are blocked until
            // GameFragmentViewCallback removes it in onGameFollowed or onGameRequestFailed.
            GameFragment.getCategoryAdapter(gameFragment).addSelectionAndRefresh(String.valueOf(category.iGameBelongId));
            ((GamePresenter) GameFragment.getFollowPresenter(gameFragment)).followGame(category.iGameBelongId);
        }
    }
}
