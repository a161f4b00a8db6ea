/*
 * Makes a pull-to-refresh of the game management screen reload the game information through
 * activity.requestGameInfo. Every other pull behaviour comes from PtrDefaultHandler.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManageActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameManageRefreshHandler extends PtrDefaultHandler {

    public final GameManageActivity activity;
    public GameManageRefreshHandler(GameManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestGameInfo();
    }
}
