/*
 * Permission callback for the video picker. Once every permission is granted, it logs under the
 * activity's tag and loads the videos. Any denied permission finishes the activity.
 */
package app.video.events;

import android.util.Log;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;

import app.permission.PermissionCallback;

public class SelectVideoPermissionListener extends PermissionCallback {

    private final SelectVideoActivity activity;

    public SelectVideoPermissionListener(SelectVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        Log.i(SelectVideoActivity.getTag(activity), "onGranted: Read Storage");
        SelectVideoActivity.loadVideos(activity);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.finish();
    }
}
