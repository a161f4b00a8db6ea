/*
 * Keeps a game and its row position from construction and, on click, hands both to the adapter's
 * getListener(), which therefore must be set before any click arrives.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.GameInfo;

public class GameInfoClickListener implements View.OnClickListener {
    public final GameListAdapter adapter;
    public final GameInfo gameInfo;
    public final int position;

    public GameInfoClickListener(GameListAdapter adapter,
                                  GameInfo gameInfo, int position) {
        this.adapter = adapter;
        this.gameInfo = gameInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getListener().onGameClick(gameInfo, position);
    }

}
