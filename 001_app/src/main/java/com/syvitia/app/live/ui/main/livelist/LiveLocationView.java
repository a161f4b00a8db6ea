/*
 * The contract for the nearby tab: a location check, a switch for the nearby section, first and
 * further pages of location-based rooms, and the general room list. Paged nearby results and their
 * errors go to NearbyRoomsCallback.
 */
package com.syvitia.app.live.ui.main.livelist;

import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.util.ArrayList;

public interface LiveLocationView extends LiveListView {

    void loadNearbyRooms(LocationInfo locationInfo, boolean reset, int pageSize);

    boolean isLocationAvailable();

    void loadMoreNearbyRooms(LocationInfo locationInfo, boolean reset, int pageSize);

    void setNearbyEnabled(boolean enabled);

    void loadLiveRooms(ArrayList<String> loadedKeys);

    interface NearbyRoomsCallback {

        void onNearbyRoomsLoaded(ArrayList<LiveListBean> nearbyItems, boolean rebuilding, boolean lastPage);

        void onNearbyRoomsError(int errorCode);
    }
}
