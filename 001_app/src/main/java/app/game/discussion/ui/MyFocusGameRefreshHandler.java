package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.MyFocusGameActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Any refresh reloads the full user game list.
 */
public class MyFocusGameRefreshHandler extends f_2 {

    public final MyFocusGameActivity activity;
    public MyFocusGameRefreshHandler(MyFocusGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(PtrFrameLayout frame) {
        activity.getPresenter().loadUserGames();
    }
}
