/*
 * Handles the permission result for the game video screen. Once every permission is granted, it
 * requests videos with true. Any denied permission finishes the activity.
 */
package app.video.events;

import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;

import app.permission.PermissionCallback;

public class GameVideoPermissionListener extends PermissionCallback {

    private final GameVideoActivity activity;

    public GameVideoPermissionListener(GameVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        GameVideoActivity.requestVideos(activity, true);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.finish();
    }
}
