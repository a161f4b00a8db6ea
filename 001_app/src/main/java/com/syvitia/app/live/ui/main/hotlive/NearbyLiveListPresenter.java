/*
 * Builds the nearby tab from two sources, a general live room list and location-based rooms,
 * merged into one flat list of header and item entries. loadLiveRooms stores rooms in roomItems.
 * loadNearbyRooms stores the first location page in nearbyItems. Each then rebuilds the merged
 * list on a background thread and delivers it on the UI thread through onListAppended, using
 * whatever the other source last stored. loadMoreNearbyRooms continues paging from skipCount and
 * hands only the new page to NearbyRoomsCallback. seenRoomIds carries duplicate filtering across
 * pages until the next reset.
 */
package com.syvitia.app.live.ui.main.hotlive;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.response.GetLiveListResponse;
import com.syvitia.android.im.core.response.LbsLiveRoomResponse;
import com.syvitia.app.live.ui.main.livelist.LiveLocationView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.system.model.LocationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.Callable;

public final class NearbyLiveListPresenter extends LiveListPresenter implements LiveLocationView {

    /**
     * Receives the paged nearby results and the errors from location-based requests.
     */
    NearbyRoomsCallback nearbyCallback;

    /**
     * Set to the same callback object that is passed to the base constructor.
     */
    LiveListCallback callback;

    /**
     * Room IDs already added since the last reset, used so that a room repeated across pages is
     * listed once.
     */
    HashSet<Long> seenRoomIds;

    /**
     * Holds only the latest successful location page; it is cleared, not appended to, on each
     * response.
     */
    ArrayList<LiveListBean> nearbyItems;

    /**
     * Entries from the last successful loadLiveRooms; the merge shows at most the first four.
     */
    ArrayList<LiveListBean> roomItems;

    /**
     * The skip value from the server's last location response, sent with the next request so
     * paging continues from there.
     */
    long skipCount;

    /**
     * When false, the merge shows a type-1 header in place of the nearby section.
     */
    boolean nearbyEnabled;

    public NearbyLiveListPresenter(LiveListCallback callback, NearbyRoomsCallback nearbyCallback) {
        super(callback);
        this.callback = callback;
        this.nearbyCallback = nearbyCallback;
    }

    @Override // com.syvitia.app.live.ui.main.livelist.LiveLocationView
    public final boolean isLocationAvailable() {
        String provider = CoreModuleHolder.getInstance().getLocationModule().getProvider();
        // Only the "network" and "gps" providers count as available; a null, empty or any other
        // provider gives false.
        if (!TextUtils.isEmpty(provider) && (provider.equals("network") || provider.equals("gps"))) {
            return true;
        }
        return false;
    }

    @Override // com.syvitia.app.live.ui.main.livelist.LiveLocationView
    public final void setNearbyEnabled(boolean enabled) {
        nearbyEnabled = enabled;
    }

    @Override // com.syvitia.app.live.ui.main.hotlive.LiveListPresenter
    public final int getListType() {
        return 1;
    }

    @Override // com.syvitia.app.live.ui.main.livelist.LiveLocationView
    public final void loadLiveRooms(final ArrayList<String> loadedKeys) {
        // The caller's key list is emptied before the request, so this load starts without earlier
        // keys.
        loadedKeys.clear();
        CoreModuleHolder.getInstance().getLiveModule().getLiveList(1, 0L, 0, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object userData) {
                GetLiveListResponse getLiveListResponse = (GetLiveListResponse)userData;
                if (resultCode != 0) {
                    // On error roomItems keeps its previous value, and nearbyCallback is not told.
                    callback.onLoadError(resultCode);
                    return;
                }
                // roomItems is replaced only on success, so a later nearby merge uses the newest
                // room list.
                roomItems = buildItems(getLiveListResponse, loadedKeys, new LiveListBean());
                // Copies the list so a later location response that clears the field cannot change
                // what the background merge iterates. The entries themselves are shared, and the
                // merge writes their subIndex. The copy is null if nearby rooms were never loaded.
                final ArrayList<LiveListBean> nearbyItems = NearbyLiveListPresenter.this.nearbyItems == null ? null : new ArrayList<LiveListBean>(NearbyLiveListPresenter.this.nearbyItems);
                // merges the nearby section and up to four live rooms with their headers
                Task.callInBackground(new Callable<ArrayList<LiveListBean>>(){
                    @Override
                    public ArrayList<LiveListBean> call() throws Exception {
                        // Layout examples. Nearby on with 3 nearby entries and 6 rooms gives type
                        // 2, n0 to n2, type 4, type 3, r0 to r3, ten entries in all. Nearby off
                        // with no nearby entries and 6 rooms gives type 1, type 5, type 3, r0 to
                        // r3.
                        ArrayList<LiveListBean> buildItems = new ArrayList<>();
                        LiveListBean liveListBean;
                        if (nearbyEnabled) {
                            // With nearby on but no entries, no nearby header is added, and the
                            // room section then opens with type 5.
                            if (nearbyItems != null && nearbyItems.size() != 0) {
                                liveListBean = new LiveListBean();
                                // This header keeps LiveListBean's default subIndex; the other
                                // headers set -1.
                                liveListBean.type = 2;
                                buildItems.add(liveListBean);
                                for (int i = 0; i < nearbyItems.size(); i++) {
                                    LiveListBean item = nearbyItems.get(i);
                                    // subIndex is the entry's position within its own section,
                                    // starting at 0.
                                    item.subIndex = i;
                                    buildItems.add(item);
                                }
                            }
                        } else {
                            liveListBean = new LiveListBean();
                            liveListBean.type = 1;
                            liveListBean.subIndex = -1;
                            buildItems.add(liveListBean);
                        }
                        // roomItems is read from the field when the task runs, not from a snapshot
                        // taken at the request.
                        if (roomItems != null && roomItems.size() != 0) {
                            if (nearbyEnabled && nearbyItems != null && nearbyItems.size() > 0) {
                                liveListBean = new LiveListBean();
                                liveListBean.type = 4;
                                liveListBean.subIndex = -1;
                                buildItems.add(liveListBean);
                            }
                            // This header is added whenever the nearby snapshot is empty, even
                            // with nearby off. With nearby off but nearby entries present, neither
                            // type 4 nor type 5 appears.
                            if (nearbyItems == null || nearbyItems.size() == 0) {
                                liveListBean = new LiveListBean();
                                liveListBean.type = 5;
                                liveListBean.subIndex = -1;
                                buildItems.add(liveListBean);
                            }
                            liveListBean = new LiveListBean();
                            liveListBean.type = 3;
                            liveListBean.subIndex = -1;
                            buildItems.add(liveListBean);
                            // Example: 6 rooms give size 4; 2 rooms give 2.
                            int size = roomItems.size() > 4 ? 4 : roomItems.size();
                            for (int i = 0; i < size; i++) {
                                LiveListBean item2 = roomItems.get(i);
                                item2.subIndex = i;
                                buildItems.add(item2);
                            }
                        }
                        return buildItems;
                    }
                }).continueWith(new Continuation<ArrayList<LiveListBean>, Object>() {
                    @Override
                    public final Object then(Task<ArrayList<LiveListBean>> task) throws Exception {
                        // Runs on the UI thread because of UI_THREAD_EXECUTOR; the null argument
                        // passes no cancellation token.
                        ArrayList<LiveListBean> result = task.getResult();
                        if (callback != null) {
                            // The merged list is always marked as the end of the list.
                            callback.onListAppended(result, true);
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR, null);
            }
        });
    }

    @Override // com.syvitia.app.live.ui.main.livelist.LiveLocationView
    public final void loadNearbyRooms(LocationInfo locationInfo, final boolean reset, final int pageSize) {
        // Always restarts from skip 0 with an empty seen set, so this reloads the first page from
        // scratch.
        skipCount = 0;
        if (seenRoomIds == null) {
            seenRoomIds = new HashSet<>();
        } else {
            seenRoomIds.clear();
        }
        // skipCount is 0 at this point, and 2 is the count argument for this first request.
        CoreModuleHolder.getInstance().getLiveModule().getLbsLiveRooms(locationInfo, this.skipCount, 2, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object userData) {
                LbsLiveRoomResponse lbsLiveRoomResponse = (LbsLiveRoomResponse)userData;
                if (resultCode == 0) {
                    // Saved so that loadMoreNearbyRooms continues after this page.
                    skipCount = lbsLiveRoomResponse.iSkipCount;
                    if (nearbyItems == null) {
                        nearbyItems = new ArrayList<>();
                    } else {
                        nearbyItems.clear();
                    }
                    // A null or empty room list leaves nearbyItems empty, and the merge then shows
                    // no nearby entries.
                    if (lbsLiveRoomResponse.ptRoomList != null && lbsLiveRoomResponse.ptRoomList.length > 0) {
                        int roomItemCount = 0;
                        for (GameLiveRoomItem item : lbsLiveRoomResponse.ptRoomList) {
                            // Counts every room in the response, duplicates included, so the value
                            // is the room's 1-based position there. Example: rooms A, B, A give A
                            // the value 1 and B the value 2, and the second A is skipped.
                            roomItemCount += 1;
                            if (!seenRoomIds.contains(item.iRoomID)) {
                                LiveListBean liveListBean = new LiveListBean();
                                liveListBean.roomItem = item;
                                liveListBean.roomItemCount = roomItemCount;
                                nearbyItems.add(liveListBean);
                                seenRoomIds.add(item.iRoomID);
                            }
                        }
                    }
                    // A snapshot of this page for the background merge, for the same reason as in
                    // loadLiveRooms.
                    final ArrayList<LiveListBean> nearbyItems = new ArrayList<LiveListBean>(NearbyLiveListPresenter.this.nearbyItems);
                    Task.callInBackground(new Callable<ArrayList<LiveListBean>>() {
                        @Override
                        public final ArrayList<LiveListBean> call() throws Exception {
                            ArrayList<LiveListBean> buildItems = new ArrayList<>();
                            // Produces the same layout as loadLiveRooms, pairing this page with
                            // the last stored roomItems.
                            if (nearbyEnabled) {
                                if (nearbyItems != null && nearbyItems.size() != 0) {
                                    LiveListBean liveListBean = new LiveListBean();
                                    liveListBean.type = 2;
                                    buildItems.add(liveListBean);

                                    for (int i = 0; i < nearbyItems.size(); i++) {
                                        LiveListBean item2 = nearbyItems.get(i);
                                        item2.subIndex = i;
                                        buildItems.add(item2);
                                    }
                                }
                            } else {
                                LiveListBean liveListBean = new LiveListBean();
                                liveListBean.type = 1;
                                liveListBean.subIndex = -1;
                                buildItems.add(liveListBean);
                            }
                            if (roomItems != null && roomItems.size() != 0) {
                                if (nearbyEnabled && nearbyItems != null && nearbyItems.size() > 0) {
                                    LiveListBean liveListBean = new LiveListBean();
                                    liveListBean.type = 4;
                                    liveListBean.subIndex = -1;
                                    buildItems.add(liveListBean);
                                }
                                if (nearbyItems == null || nearbyItems.size() == 0) {
                                    LiveListBean liveListBean = new LiveListBean();
                                    liveListBean.type = 5;
                                    liveListBean.subIndex = -1;
                                    buildItems.add(liveListBean);
                                }
                                LiveListBean liveListBean;
                                liveListBean = new LiveListBean();
                                liveListBean.type = 3;
                                liveListBean.subIndex = -1;
                                buildItems.add(liveListBean);
                                int size = roomItems.size() > 4 ? 4 : roomItems.size();
                                for (int i = 0; i < size; i++) {
                                    LiveListBean item2 = roomItems.get(i);
                                    item2.subIndex = i;
                                    buildItems.add(item2);
                                }
                            }
                            return buildItems;
                        }
                    }).continueWith(new Continuation<ArrayList<LiveListBean>, Object>() {
                        @Override
                        public final Object then(Task<ArrayList<LiveListBean>> task) throws Exception {
                            ArrayList<LiveListBean> result = task.getResult();
                            if (callback != null) {
                                callback.onListAppended(result, true);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, null);
                } else if (nearbyCallback != null) {
                    nearbyCallback.onNearbyRoomsError(resultCode);
                }
            }
        });
    }

    @Override // com.syvitia.app.live.ui.main.livelist.LiveLocationView
    public final void loadMoreNearbyRooms(LocationInfo locationInfo, final boolean reset, final int pageSize) {
        // With reset, paging restarts from skip 0 and earlier room IDs may appear again. Without
        // it, paging continues from the previous response's skip value.
        if (reset) {
            skipCount = 0;
            if (seenRoomIds == null) {
                seenRoomIds = new HashSet<>();
            } else {
                seenRoomIds.clear();
            }
        }
        // 10 is the count asked for; the last-page check below compares against the same number.
        CoreModuleHolder.getInstance().getLiveModule().getLbsLiveRooms(locationInfo, this.skipCount, 10, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int resultCode, Object userData) {
                LbsLiveRoomResponse lbsLiveRoomResponse = (LbsLiveRoomResponse)userData;
                if (resultCode == 0) {
                    // Updated only on success, so a failed page can be retried from the same
                    // position.
                    skipCount = lbsLiveRoomResponse.iSkipCount;
                    // fewer rooms than requested means this was the last page
                    boolean lastPage = 10L > lbsLiveRoomResponse.iCount;
                    // After this call nearbyItems holds just this page, which is also what the
                    // next loadLiveRooms merge will show.
                    if (nearbyItems == null) {
                        nearbyItems = new ArrayList<>();
                    } else {
                        nearbyItems.clear();
                    }
                    if (lbsLiveRoomResponse.ptRoomList != null && lbsLiveRoomResponse.ptRoomList.length > 0) {
                        int roomItemCount = 0;
                        for (GameLiveRoomItem item : lbsLiveRoomResponse.ptRoomList) {
                            roomItemCount += 1;
                            // Rooms already delivered on an earlier page since the last reset are
                            // filtered out here.
                            if (!seenRoomIds.contains(item.iRoomID)) {
                                LiveListBean liveListBean = new LiveListBean();
                                liveListBean.roomItem = item;
                                liveListBean.roomItemCount = roomItemCount;
                                nearbyItems.add(liveListBean);
                                seenRoomIds.add(item.iRoomID);
                            }
                        }
                    }
                    // Delivered directly, without rebuilding the merged list; reset is passed as
                    // the rebuilding flag.
                    if (nearbyCallback != null) {
                        nearbyCallback.onNearbyRoomsLoaded(nearbyItems, reset, lastPage);
                    }
                } else if (nearbyCallback != null) {
                    nearbyCallback.onNearbyRoomsError(resultCode);
                }
            }
        });
    }
}
