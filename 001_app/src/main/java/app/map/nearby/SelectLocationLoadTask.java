/*
 * Calls the fragment's retryLocation once location permissions are all granted; a denial does
 * nothing and leaves the fragment as it was.
 */
package app.map.nearby;

import app.permission.PermissionCallback;

import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;

public class SelectLocationLoadTask extends PermissionCallback {

    public final SelectNearLocationFragment fragment;

    public SelectLocationLoadTask(SelectNearLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
        SelectNearLocationFragment.retryLocation(fragment);
    }

    @Override
    public void onDenied(String permission) {
    }
}
