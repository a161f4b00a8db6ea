/*
 * Pull-to-refresh handler for the game filter screen that reloads categories through the presenter
 * with true.
 */
package app.nearby;

import android.view.View;

import com.syvitia.android.fenbevo.ui.nearby.GameFilterActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class GameFilterRefreshHandler extends PtrDefaultHandler {

    public final GameFilterActivity activity;

    public GameFilterRefreshHandler(GameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.getPresenter().loadCategories(true);
    }
}
