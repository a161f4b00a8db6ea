package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameMastRefreshHandler extends f_2 {
    public final GameMastFragment activity;

    public GameMastRefreshHandler(GameMastFragment activity) {
        this.activity = activity;
    }

    /**
     * Each refresh of the frame reloads the gamer list through the fragment.
     */
    @Override
    public void e(PtrFrameLayout frame) {

        GameMastFragment.reloadGamersStatic(activity);
    }
}
