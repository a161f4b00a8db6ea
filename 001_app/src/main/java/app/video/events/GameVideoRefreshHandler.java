/*
 * Pull-to-refresh handler for the game video list. If the login check fails, it turns load-more
 * off and sends no request. If it passes, it calls requestVideos(activity, true), the same call
 * used after permissions are granted.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import pulltorefresh.handler.DefaultRefreshHandler;

public class GameVideoRefreshHandler extends DefaultRefreshHandler {

    private final GameVideoActivity activity;

    public GameVideoRefreshHandler(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        if (!activity.isUserLoggedIn(false)) {
            GameVideoActivity.setLoadMoreEnabledOf(activity, false);
        } else {
            GameVideoActivity.requestVideos(activity, true);
        }
    }
}
