/*
 * Reacts to a tap on a game in GameListAdapter2's list by opening SkipBindGamesActivity with the
 * current chat-jump flag; the tapped GameInfo is not passed on.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.setting.SkipBindGamesActivity;
import com.syvitia.im.core.dao.model.GameInfo;

import app.ui.adapter.GameListAdapter2;

public class ManualBindGamesCallback implements GameListAdapter2.OnGameClickListener {
    private final ManualBindGamesActivity activity;

    public ManualBindGamesCallback(ManualBindGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGameClick(GameInfo info) {
        // The second argument is false here, while ManualBindResultListener.onNoUnbind passes true
        // when it opens the same screen.
        SkipBindGamesActivity.launch(activity, false, ManualBindGamesActivity.isChatJump(activity));
    }
}
