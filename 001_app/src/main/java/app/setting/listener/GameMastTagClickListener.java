/*
 * Opens the gamer list activity for the game that a tapped tag belongs to, passing the tag's game
 * id and game name. A null tag does nothing, and the gamer argument is not read.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;
import com.syvitia.android.fenbevo.ui.setting.GameMastListActivity;
import com.syvitia.android.im.core.model.TopGamer;
import com.syvitia.android.im.core.model.TopGamerTag;

public class GameMastTagClickListener implements GameMastFragment.OnGamerTagClickListener {
    public final GameMastActivity activity;

    public GameMastTagClickListener(GameMastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGamerTagClick(TopGamer gamer, TopGamerTag tag) {
        if (tag != null) {
            GameMastListActivity.start(activity, tag.iGameId, tag.pcGameName);
        }
    }
}
