/*
 * Reloads the game list when the user pulls the GameFragment's list down. The result returns
 * through GameListCallback, and GameFragmentViewCallback.onGameListLoaded dismisses the loader.
 */
package app.ui.game.presenter;

import com.syvitia.android.fenbevo.ui.main.game.GameFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh listener for game fragment.
 */
public class GamePullRefreshListener extends PtrDefaultHandler {
    public final GameFragment gameFragment;

    public GamePullRefreshListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        ((GamePresenter) gameFragment.getPresenter()).loadGameList();
    }
}
