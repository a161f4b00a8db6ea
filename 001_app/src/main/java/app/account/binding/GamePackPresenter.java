/*
 * Implements the GamePackView loading contract by asking the game assistant module for a game's
 * packs from a given version. The response goes through GamePackListCallback to the view given at
 * construction.
 */
package app.account.binding;

import app.game.points.mvp.GamePackView;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class GamePackPresenter extends ActivityDelegateImpl implements GamePackView{

    public GamePackView.GamePackCallback view;

    public GamePackPresenter(GamePackView.GamePackCallback view) {
        this.view = view;
    }

    public static GamePackView.GamePackCallback getView(GamePackPresenter presenter){
        return presenter.view;
    }

    @Override
    public void loadPacks(final long gameId, final long iVer){
        CoreProvider.getInstance().getGameAssistantModule().loadGamePacks(gameId, iVer,new GamePackListCallback(this, getRouter()));
    }

}
