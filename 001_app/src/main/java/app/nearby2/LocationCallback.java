/*
 * Receives a location fix requested through NearbyPresenter.locate, stores it on the presenter,
 * and runs a refreshing nearby query for the ids captured when the request was made.
 */
package app.nearby2;

import com.syvitia.im.core.module.system.model.LocationInfo;

import app.game.storage.LocationModule;

public class LocationCallback implements LocationModule.LocationCallback {
    public final NearbyPresenter presenter;
    public final long[] ids;

    public LocationCallback(NearbyPresenter presenter, long[] ids) {
        this.presenter = presenter;
        this.ids = ids;
    }

    @Override
    public boolean onLocation(LocationInfo location) {
        NearbyPresenter.setLocation(presenter, location);
        // Passing useCallback as true makes a still-null location report onNoLocation instead of
        // waiting further.
        NearbyPresenter.locateFromCallback(presenter, ids, true, true);
        return false;
    }
}
