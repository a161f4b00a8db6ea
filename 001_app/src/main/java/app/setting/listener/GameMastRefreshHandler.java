/*
 * Pull-to-refresh handler for the top-gamer fragment: starting a pull makes the fragment load its
 * data again, while the default handler decides when a pull may start.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.GameMastFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameMastRefreshHandler extends PtrDefaultHandler {
    public final GameMastFragment activity;

    public GameMastRefreshHandler(GameMastFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        activity.loadData();
    }
}
