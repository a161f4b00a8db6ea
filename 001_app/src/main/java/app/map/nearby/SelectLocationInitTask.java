/*
 * Once location permissions are all granted, starts locating the user for the selection fragment;
 * a denial does nothing, so the fragment stays without a location.
 */
package app.map.nearby;

import app.permission.PermissionCallback;

import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;

public class SelectLocationInitTask extends PermissionCallback {

    public final SelectNearLocationFragment fragment;

    public SelectLocationInitTask(SelectNearLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllGranted() {
        SelectNearLocationFragment.locateUserOf(fragment);
    }

    @Override
    public void onDenied(String permission) {
    }
}
