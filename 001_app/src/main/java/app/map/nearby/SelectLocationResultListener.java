/*
 * Applies a location fix to the selection fragment. A fix is used only while an activity is
 * present, no location parameter is stored and the list is empty. It is then stored, the location
 * UI is applied and the no-location layout is hidden, and a static map is shown when Play Services
 * is missing. A null fix with an empty list shows the no-location layout instead.
 */
package app.map.nearby;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import app.game.storage.LocationModule;

import com.syvitia.android.fenbevo.ui.map.SelectNearLocationFragment;
import com.syvitia.im.core.module.system.model.LocationInfo;

public class SelectLocationResultListener implements LocationModule.LocationCallback {

    public final SelectNearLocationFragment fragment;

    public SelectLocationResultListener(SelectNearLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLocation(LocationInfo locationInfo) {
        FragmentActivity activity = SelectNearLocationFragment.getActivityOf(fragment);
        // With no activity the fix is dropped and no view is touched.
        if (activity == null) {
            return false;
        }
        if(locationInfo != null && SelectNearLocationFragment.getLocationParam(fragment) == null) {
            // A list that already has items is not replaced by a first fix.
            if (SelectNearLocationFragment.getAdapter(fragment).getCount() > 0) {
                return false;
            }

            SelectNearLocationFragment.setLocationInfo(fragment, locationInfo);

            SelectNearLocationFragment.applyLocationUi(fragment);

            SelectNearLocationFragment.getNoLocationLayout(fragment).setVisibility(View.GONE);

            // A hidden fragment keeps the stored location but skips the static map step.
            if (fragment.isHidden()) {
                return false;
            }

            if (!SelectNearLocationFragment.isPlayServicesAvailable(activity)) {
                SelectNearLocationFragment.showStaticMapOf(fragment);
            }
        }else if (locationInfo == null) {
            if (SelectNearLocationFragment.getAdapter(fragment).isEmpty()) {
                SelectNearLocationFragment.getNoLocationLayout(fragment).setVisibility(View.VISIBLE);
                // The first argument is the adapter's emptiness, which is true here because it was
                // just checked.
                SelectNearLocationFragment.getPageLoader(fragment).load(SelectNearLocationFragment.getAdapter(fragment).isEmpty(), false, null);
            }
        }
        return false;
    }
}
