/*
 * Loads pages of nearby contacts around the last known location and hands them to a view, keeping
 * the accumulated contact list and a game-id-to-image-URL map between pages. lastLocation must be
 * filled before a load can run; a location callback does this and then calls loadNearby, while a
 * load without a location only tells the view location is unavailable. Paging cursors come back in
 * each response and are sent with the next request, so after a refresh pages must be fetched in
 * order. The location listener is removed from the location module in onDestroy.
 */
package com.syvitia.android.fenbevo.ui.nearby.lbs;

import com.syvitia.android.im.core.model.LbsContactInfo;
import com.syvitia.android.im.core.model.LbsGameItem;
import com.syvitia.android.im.core.response.LbsResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.lbs.LbsManager;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NearbyPresenter extends PresenterDelegate {
    NearbyView view;

    List<LbsContactInfo> contactList;
    android.support.v4.util.ArrayMap<Long, String> gameImageUrls;

    public LocationInfo lastLocation;
    public LocationModule.LocationCallback locationListener;

    /**
     * Paging cursors copied from the latest response; a refresh resets both to zero before its
     * request.
     */
    long skipCount = 0;
    long index = 0;

    public NearbyPresenter(NearbyView view) {
        this.view = view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
    }

    public final void loadNearby(final long[] ids, final boolean bRefresh, final boolean isActionByUser) {
        if (this.view == null) {
            return;
        }
        if (lastLocation == null) {
            // Without a location, the view hears about it only for a user action or when no
            // provider exists; an automatic load otherwise returns quietly.
            if (isActionByUser || !CoreModuleHolder.getInstance().getLocationModule().hasProvider()) {
                this.view.onLocationDisabled();
            }
        } else {
            this.view.showLoading(bRefresh);
            double longitude = lastLocation.fLongitude;
            double latitude = lastLocation.fLatitude;
            if (bRefresh) {
                skipCount = 0;
                index = 0;
            }
            CoreModuleHolder.getInstance().getLbsManager();
            // Requests a page of 20 from the saved cursors; the callback merges the result into
            // the presenter's lists.
            LbsManager.findNearby(longitude, latitude, skipCount, 20L, index, ids, new ResultCallback(
                    getApiRecycler())
            {
                @Override
                public final void onResult(int code, Object data) {
                    LbsResponse response = (LbsResponse) data;
                    // Checked again at result time; with no view the response is dropped and the
                    // cursors stay as they were.
                    if (NearbyPresenter.this.view == null) {
                        return;
                    }
                    if (code == 0) {
                        boolean hasMore = false;
                        if (response != null) {
                            skipCount = response.iSkipCount;
                            index = response.iIndex;
                            // A full page signals more: 20 contacts gives hasMore true, 13 gives
                            // false, so a short page marks the end.
                            hasMore = response.iContactCount >= 20L;
                            if (gameImageUrls == null) {
                                gameImageUrls = new android.support.v4.util.ArrayMap<>();
                            }
                            if (contactList == null) {
                                contactList = new ArrayList<>();
                            }
                            // Clearing here, after the cursors update but before appending, makes
                            // a refresh replace the old page while a load-more appends to it.
                            if (bRefresh) {
                                gameImageUrls.clear();
                                contactList.clear();
                            }
                            if (response.ptContactList != null) {
                                contactList.addAll(Arrays.asList(response.ptContactList));
                            }
                            if (response.ptGameInfoList != null) {
                                LbsGameItem[] ptGameInfoList = response.ptGameInfoList;
                                int length = ptGameInfoList.length;
                                for (int i = 0; i < length; i++) {
                                    LbsGameItem item = ptGameInfoList[i];
                                    // Keyed by game id, so a later item with the same id
                                    // overwrites the earlier URL, also across pages when not
                                    // refreshing.
                                    gameImageUrls.put(item.iGameBelongId, item.pcGameSmallImgUrl);
                                }
                            }
                        }
                        // The same list and map objects go out on every success; with a null
                        // response they are passed unchanged and hasMore stays false.
                        NearbyPresenter.this.view.onContactsLoaded(contactList, gameImageUrls, hasMore);
                    } else {
                        NearbyPresenter.this.view.onContactsError(code);
                    }
                }
            });
        }
    }

    /**
     * The presenter calls showLoading before each request, then onContactsLoaded or
     * onContactsError, or onLocationDisabled when no location is known.
     */
    public interface NearbyView {
        void onLocationDisabled();
        void onContactsLoaded(List<LbsContactInfo> list, android.support.v4.util.ArrayMap<Long, String> map, boolean hasMore);
        void showLoading(boolean isSelfRefresh);
        void onContactsError(int code);
        void onGameError(int code);
    }
}
