/*
 * Click handler bound to one GameInfo. On click it fetches the GameBindAdapter's action listener
 * and passes that game to onShareGame.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.im.core.dao.model.GameInfo;

public class GameInfoShareClickListener implements View.OnClickListener {

    public final GameBindAdapter adapter;
    public final GameInfo gameInfo;

    public GameInfoShareClickListener(GameBindAdapter adapter, GameInfo gameInfo) {
        this.adapter = adapter;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View v) {
        GameBindAdapter.getActionListener(adapter).onShareGame(gameInfo);
    }
}
