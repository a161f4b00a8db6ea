/*
 * Opens the tapped feed category after logging the click. It calls the same
 * GameFragment.openCategory as the row tap in CategoryActionListener, under a different report
 * code.
 */
package app.ui.game.presenter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.im.core.model.GameCategory;

import app.home.gametype.FeedCategoryAdapter;

/**
 * Click listener for game category feed items.
 * Handles feed item click to open category.
 */
public class FeedCategoryClickListener implements FeedCategoryAdapter.FeedClickListener {
    public final GameFragment gameFragment;

    public FeedCategoryClickListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onFeedClick(int position, View view, GameCategory category) {
        GameFragment.reportCategoryClick("04029991");
        GameFragment.openCategory(gameFragment, category);
    }
}
