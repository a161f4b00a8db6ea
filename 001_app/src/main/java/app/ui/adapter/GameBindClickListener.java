/*
 * Relays a click on a game row to the GameListAdapter's GameClickListener with the GameInfo and
 * list position captured at bind time. The listener is fetched when the click happens, so a null
 * listener at that moment would fail.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.GameInfo;

public class GameBindClickListener implements View.OnClickListener {

    public final GameListAdapter adapter;
    public final GameInfo gameInfo;
    public final int position;

    public GameBindClickListener(GameListAdapter adapter, GameInfo gameInfo, int position) {
        this.adapter = adapter;
        this.gameInfo = gameInfo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getListener().onGameClick(gameInfo, position);
    }
}
