/*
 * Makes a pull-to-refresh of the followed-games screen ask the presenter to loadUserGames.
 * MyFocusGameLoadListener is the listener that ends the refresh controller's loading when user
 * games arrive.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.MyFocusGameActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyFocusGameRefreshHandler extends PtrDefaultHandler {

    public final MyFocusGameActivity activity;
    public MyFocusGameRefreshHandler(MyFocusGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().loadUserGames();
    }
}
