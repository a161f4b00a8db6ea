package app.ui.game.presenter;

import com.syvitia.android.fenbevo.ui.main.game.GameFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh listener for game fragment.
 */
public class GamePullRefreshListener extends e.a.a.a.b.f_2 {
    public final GameFragment gameFragment;

    public GamePullRefreshListener(GameFragment fragment) {
        this.gameFragment = fragment;
    }

    /**
     * Pull-to-refresh reloads the whole game list; the result arrives through GameListCallback.
     */
    @Override
    public void e(PtrFrameLayout frame) {
        ((GamePresenter) GameFragment.getPresenter(gameFragment)).loadGameList();
    }
}
