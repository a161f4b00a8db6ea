/*
 * Drives the nearby contact screen. locate obtains or reuses a location, and dispatchLocation
 * turns it into a paged nearby query of 20. The results come back through LbsContactCallback,
 * LbsCountCallback and LocationCallback, which use the static helpers to read and write this
 * presenter's paging cursor, contact list, game image map and location, and then notify
 * LbsListener. The single registered location callback is kept in locationListener so it can be
 * replaced on a new request and removed in onDestroy.
 */
package app.nearby2;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.util.List;

import android.support.v4.util.ArrayMap;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.game.storage.LocationModule;

public class NearbyPresenter extends ActivityDelegateImpl {
    /**
     * The paging cursor is sent with each nearby query; LbsContactCallback overwrites it from
     * every reply, and a refresh resets it to zero.
     */
    public int skipCount = 0;
    public int index = 0;
    /**
     * Created lazily by LbsContactCallback and shared across pages until a refresh clears it.
     */
    public ArrayMap<Long, String> gameImages;
    public List<LbsContactInfo> mList;

    public LbsListener listener;
    public LocationInfo location;
    public LocationModule.LocationCallback locationListener;

    public interface LbsListener {

        void onLoading(boolean refresh);

        void onFailed(int errCode);

        void onContactsLoaded(List<LbsContactInfo> contacts,
                              ArrayMap<Long, String> gameImages, boolean refresh);

        void onCountUpdated(int nearbyFriendCount);

        void onNoLocation();
    }

    public NearbyPresenter(LbsListener listener) {
        this.listener = listener;
    }

    public void loadContacts() {
        // Only queries the nearby count; the contact list itself is loaded through locate.
        CoreProvider.getInstance().getLbsModule().queryNearbyCount(new LbsCountCallback(this, getRouter()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationModule man = CoreProvider.getInstance().getLocationModule();
        // Unregisters the location callback, which holds a reference to this presenter, when the
        // screen goes away.
        man.removeCallback(locationListener);
    }

    /**
     * Location
     */

    public boolean locate(long[] ids, boolean refresh) {
        // A new fix is requested on refresh or when no location is held; otherwise the cached
        // location is reused.
        if (refresh || location == null) {
            LocationModule man = CoreProvider.getInstance().getLocationModule();
            // The previous callback is removed before a new one replaces it, so only the callback
            // built with the latest ids stays registered.
            if (locationListener != null) {
                man.removeCallback(locationListener);
            }
            locationListener = new LocationCallback(this, ids);
            // The return value becomes the current location and may be null. A later fix reaches
            // LocationCallback, which stores it and dispatches again.
            location = man.requestLocation(locationListener);
        }
        // Passing useCallback as false here means a null location reports onNoLocation only when
        // no provider is set, leaving a pending request to answer later.
        dispatchLocation(ids, refresh, false);
        // True means no location is available yet.
        return location == null;
    }

    public static void locateFromCallback(NearbyPresenter presenter, long[] ids,
                                          boolean refresh, boolean useCallback) {
        presenter.dispatchLocation(ids, refresh, useCallback);
    }

    public final void dispatchLocation(long[] ids, boolean refresh, boolean useCallback) {
        if (listener != null) {
            if (location != null) {
                listener.onLoading(refresh);
                requestNearby(location.fLongitude, location.fLatitude, ids, refresh);
            } else if (useCallback || !CoreProvider.getInstance().getLocationModule().hasProviderSet()) {
                listener.onNoLocation();
            }
        }
    }

    public final void requestNearby(double lng, double lat, long[] ids, boolean refresh) {
        // A refresh resets both cursors so the query starts at the first page; otherwise the
        // values stored by the last reply continue the paging.
        if (refresh) {
            skipCount = 0;
            index = 0;
        }
        // The page size of 20 here is the same threshold LbsContactCallback uses to decide whether
        // more pages exist.
        CoreProvider.getInstance().getLbsModule().queryNearby(lng, lat, skipCount,
                20L, index, ids, new LbsContactCallback(this, getRouter(), refresh));
    }

    /**
     * Helpers
     */
    public static LocationInfo setLocation(NearbyPresenter presenter, LocationInfo location) {
        presenter.location = location;
        return presenter.location;
    }

    public static int setSkipCount(NearbyPresenter presenter, int skipCount) {
        presenter.skipCount = skipCount;
        return presenter.skipCount;
    }

    public static int setIndex(NearbyPresenter presenter, int index) {
        presenter.index = index;
        return presenter.index;
    }

    public static List setContacts(NearbyPresenter presenter, List mList) {
        presenter.mList = mList;
        return presenter.mList;
    }

    public static List getContacts(NearbyPresenter presenter) {
        return presenter.mList;
    }

    public static LbsListener getListener(NearbyPresenter presenter) {
        return presenter.listener;
    }

    public static ArrayMap setGameImages(NearbyPresenter presenter, ArrayMap gameImages) {
        presenter.gameImages = gameImages;
        return presenter.gameImages;
    }

    public static ArrayMap getGameImages(NearbyPresenter presenter) {
        return presenter.gameImages;
    }
}
