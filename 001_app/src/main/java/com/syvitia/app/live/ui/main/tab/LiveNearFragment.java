/*
 * Shows the nearby-live tab as a grid list fed by a NearbyLiveListPresenter, wrapped in a
 * header-and-footer adapter whose GridSpanSizeLookup receives the indices of special items. A
 * refresh first asks for fine location permission. onRefreshBegin then turns the nearby section on
 * or off by location availability, loads nearby rooms from a returned fix or from the location
 * callback, and always loads the general room list with the seen room IDs. Appended lists mark
 * each item with a nonzero type as a span position. The location callback is registered on refresh
 * and removed in onDestroy.
 */
package com.syvitia.app.live.ui.main.tab;

import app.analytics2.IGGAgent;
import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.android.fenbevo.utils.permission.PermissionCallback;
import com.syvitia.android.fenbevo.utils.permission.PermissionManager;
import com.syvitia.app.live.ui.main.adapter.GridSpanSizeLookup;
import com.syvitia.app.live.ui.main.adapter.LiveHolderAdapter;
import com.syvitia.app.live.ui.main.adapter.LiveNearAdapter;
import com.syvitia.app.live.ui.main.livelist.LiveLocationView;
import com.syvitia.app.live.ui.main.hotlive.NearbyLiveListPresenter;
import com.syvitia.app.live.ui.profile.LiveNearActivity;
import com.syvitia.app.live.ui.profile.LiveNewestActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 附近直播
 */
public class LiveNearFragment extends LiveBaseFragment {
    private RecyclerAdapterWithHF wrapperAdapter;
    LiveNearAdapter liveAdapter;
    private GridSpanSizeLookup headerDecoration;

    /**
     * Registered with the location module in onRefreshBegin and unregistered in onDestroy; each
     * fix it receives starts a nearby-room load with the same arguments onRefreshBegin uses for a
     * fix returned directly.
     */
    LocationModule.LocationCallback locationListener = new LocationModule.LocationCallback() {

        @Override
        public final boolean onLocation(LocationInfo info) {
            ((LiveLocationView)getPresenter()).loadNearbyRooms(info, true, 2);
            return true;
        }

    };

    @Override
    protected final ActivityPresenter createPresenter() {
        // Nothing is done in onNearbyRoomsLoaded; only the error path reaches the fragment, which
        // calls setLoadingState(true) and shows the toast for the error code.
        return new NearbyLiveListPresenter(this, new LiveLocationView.NearbyRoomsCallback() {
            @Override
            public void onNearbyRoomsLoaded(ArrayList<LiveListBean> items, boolean locationAvailable, boolean loadNearby) {
            }

            @Override
            public void onNearbyRoomsError(final int errorCode) {
                setLoadingState(true);
                ErrorMessages.showErrorToast(errorCode);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createView(inflater, R.layout.layout_live_main_list, container, savedInstanceState);
    }

    @Override
    protected final void initViews(View view) {
        // Created before super.initViews so that getListAdapter and createPtrAdapter, which return
        // or wrap this field, do not see null if the base setup calls them.
        liveAdapter = new LiveNearAdapter(getContext());
        super.initViews(view);
        liveAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IGGAgent.getInstance().onEvent("04030605");
                LiveListBean item = liveAdapter.getItems().get(position);
                LiveNearFragment.this.onItemClick(item);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        liveAdapter.listener = new LiveNearAdapter.LiveNearListener() {
            @Override
            public void onLocateClick() {
                IGGAgent.getInstance().onEvent("04050714");
                ClipboardUtils.openLocationSettings(getSafeActivity());
            }

            @Override
            public void onMoreClick(final int column) {
                // Any column value other than 2 or 3 is ignored.
                if (column == 2) { //附近
                    IGGAgent.getInstance().onEvent("04050715");
                    LiveNearActivity.start(getActivity());
                } else if (column == 3) { //最新
                    IGGAgent.getInstance().onEvent("04050716");
                    LiveNewestActivity.start(getActivity());
                }
            }
        };
    }

    @Override
    protected final LiveHolderAdapter<LiveListBean, RecyclerView.ViewHolder> getListAdapter() {
        return liveAdapter;
    }

    @Override
    public final RecyclerAdapterWithHF createPtrAdapter() {
        // The wrapper is built only on the first call and reused, but every call creates a new
        // GridSpanSizeLookup and replaces headerDecoration with it, so positions stored on the old
        // lookup are lost until the next onListAppended sets them again.
        if (wrapperAdapter == null) {
            wrapperAdapter = new RecyclerAdapterWithHF(liveAdapter);
        }
        headerDecoration = new GridSpanSizeLookup(wrapperAdapter, recyclerView);
        wrapperAdapter.setSpanSizeLookup(headerDecoration);
        return wrapperAdapter;
    }

    @Override
    protected final boolean shouldEnableLoadMore() {
        // Load-more stays off, which matches the empty requestData below.
        return false;
    }

    @Override
    public final void refreshIfStale(final boolean changed) {
        PermissionManager.getInstance().requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, //定位
        }, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                // Passing null asks for a location without registering a listener; onRefreshBegin
                // asks again, this time with locationListener.
                CoreModuleHolder.getInstance().getLocationModule().requestLocation(null);
                ptrFrameLayout.autoRefresh();
                LiveNearFragment.super.refreshIfStale(changed);
            }

            @Override
            public void onPermissionDenied(String permission) {
                // Without permission the refresh still runs; onRefreshBegin then skips the nearby
                // section and loads only the general list.
                ptrFrameLayout.autoRefresh();
                LiveNearFragment.super.refreshIfStale(changed);
            }
        });
    }

    @Override
    protected final void onRefreshBegin(PtrFrameLayout frame) {
        if (PermissionManager.getInstance().hasPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // With permission but no location available, the nearby section is switched off and no
            // location request is made.
            if (!((LiveLocationView) getPresenter()).isLocationAvailable()) {
                ((LiveLocationView) getPresenter()).setNearbyEnabled(false);
            } else {
                ((LiveLocationView) getPresenter()).setNearbyEnabled(true);
                LocationInfo info = CoreModuleHolder.getInstance().getLocationModule()
                        .requestLocation(locationListener);
                // A non-null return is loaded right away; otherwise the nearby load waits for
                // locationListener to receive a fix.
                if (info != null) {
                    ((LiveLocationView) getPresenter()).loadNearbyRooms(info, true, 2);
                }
            }
        }

        ((LiveLocationView) getPresenter()).loadLiveRooms(seenRoomIds);
    }

    @Override
    protected final void requestData() {

    }

    @Override
    public final void onListAppended(ArrayList<LiveListBean> items, boolean hasMore) {
        // Indices are relative to the list passed in, not offset by rows already shown; e.g. item
        // types [1,0,0,2] give {0,3}. The new set replaces the lookup's earlier positions.
        HashSet<Integer> positions = new HashSet<>();
        for (int i = 0, c = items.size(); i < c; i++) {
            LiveListBean item = items.get(i);
            if (item.type != 0) {
                positions.add(i);
            }
        }
        // headerDecoration is null until createPtrAdapter has run, so positions collected before
        // then are dropped.
        if(headerDecoration != null) {
            headerDecoration.spanPositions = positions;
        }
        super.onListAppended(items, hasMore);
    }

    @Override
    public final void onListLoaded(ArrayList<LiveListBean> items, boolean refresh, long timeUsed) {

    }

    @Override
    public final void onDestroy() {
        // Unregistered before the base teardown so the location module no longer holds or calls
        // this fragment's listener after destruction.
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
        super.onDestroy();
    }

}
