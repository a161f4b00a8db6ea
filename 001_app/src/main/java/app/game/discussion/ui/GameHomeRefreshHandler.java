package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameHomeFragment;


import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

// Reloads the game home page on pull to refresh
public class GameHomeRefreshHandler extends PtrDefaultHandler {

    private final GameHomeFragment fragment;

    public GameHomeRefreshHandler(GameHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every refresh issues a new loadMomentDetail request for the fragment's game. Nothing here stops the
     * refresh indicator.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.getPresenter().loadMomentDetail(fragment.gameBelongId);
    }
}
