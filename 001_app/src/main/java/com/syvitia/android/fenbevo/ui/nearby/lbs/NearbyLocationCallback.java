/*
 * Receives a location fix, stores it as the presenter's last known location, then starts a fresh
 * nearby load for the saved ids, flagged as a refresh started by the user.
 */
package com.syvitia.android.fenbevo.ui.nearby.lbs;

import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;

public final class NearbyLocationCallback implements LocationModule.LocationCallback {
    final NearbyPresenter presenter;
    final long[] ids;

    public NearbyLocationCallback(NearbyPresenter presenter, long[] ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    @Override
    public final boolean onLocation(LocationInfo locationInfo) {
        presenter.lastLocation = locationInfo;
        presenter.loadNearby(this.ids, true, true);
        return false;
    }
}
