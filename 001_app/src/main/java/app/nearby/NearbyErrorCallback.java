/*
 * Permission callback for the nearby screen. Once every requested permission is granted it loads
 * data with flag false, and a denied permission moves the screen to its no-location state.
 */
package app.nearby;

import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;

import app.permission.PermissionCallback;

public class NearbyErrorCallback extends PermissionCallback {

    public final NearbyActivity activity;

    public NearbyErrorCallback(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        NearbyActivity.loadDataWithFlag(activity, false);
    }

    @Override
    public void onPermissionDenied(String permission) {
        activity.onNoLocation();
    }
}
