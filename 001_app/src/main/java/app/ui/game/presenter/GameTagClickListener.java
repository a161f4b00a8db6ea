/*
 * Opens the classified game list for a tapped tag, passing the tag's id and name, after logging
 * the click.
 */
package app.ui.game.presenter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.game.ClassifyGameListActivity;
import com.syvitia.android.fenbevo.ui.main.game.GameFragment;
import com.syvitia.android.im.core.model.GameTagItem;

import app.home.gametype.GameTagAdapter;

/**
 * Click listener for game tags.
 */
public class GameTagClickListener implements GameTagAdapter.TagClickListener {
    public final GameFragment gameFragment;

    public GameTagClickListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onTagClick(int position, View view, GameTagItem item) {
        GameFragment.reportTagClick("04029995");
        // The adapter check guards only the launch; the click is logged even when the tag adapter
        // is null.
        if (GameFragment.getTagAdapter(gameFragment) != null) {
            ClassifyGameListActivity.start(
                GameFragment.getActivityContext(gameFragment),
                item.pcTagId,
                item.pcTagName
            );
        }
    }
}
