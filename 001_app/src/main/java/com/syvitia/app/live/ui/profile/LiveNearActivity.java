/*
 * Shows nearby live rooms in a two-column grid with pull-to-refresh and load-more, and opens a
 * room's profile when a tile is tapped. onCreate registers a location listener, builds the list,
 * and asks the presenter (cast to LiveLocationView) for the first page of 10 rooms. Results come
 * back through the NearbyRoomsCallback given to the presenter in createPresenter, which fills the
 * adapter and switches between the list and the empty view. The location field is shared by the
 * location listener, the onCreate fallback and every page request. GiftCounter runs only between
 * onResume and onPause, and the location listener is removed in onDestroy.
 */
package com.syvitia.app.live.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.broadcast.GiftCounter;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.main.adapter.LiveListAdapter;
import com.syvitia.app.live.ui.main.livelist.LiveLocationView;
import com.syvitia.app.live.ui.main.hotlive.NearbyLiveListPresenter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.agent.IggAgent;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.system.LocationModule;
import com.syvitia.im.core.module.system.model.LocationInfo;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import java.util.ArrayList;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * 附近直播
 * Live nearby
 */
public class LiveNearActivity extends BaseActivity {
    /**
     * Made visible when the adapter is still empty after a page arrives and hidden otherwise; its
     * alpha also follows the pull gesture through setupAlphaWithSlide.
     */
    public View noDataLayout;         /* no data layout*/
    public ImageView noDataImage;         /* no data image*/
    TextView noDataText;          /* no data text*/
    RecyclerView liveList;
    LiveListAdapter liveAdapter;
    /**
     * Wraps liveAdapter and is what the RecyclerView holds, while click positions are looked up in
     * liveAdapter's own item list.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

    PtrClassicFrameLayout ptrFrame;
    PtrListManager pullRefreshHelper;
    /**
     * Written by locationListener and, if still null in onCreate, by the module's stored location
     * info; it is passed as is to every page request and can still be null.
     */
    LocationInfo location;

    /**
     * Only records each location update; requests already sent are not reissued when a new
     * location arrives.
     */
    LocationModule.LocationCallback locationListener = new LocationModule.LocationCallback() {
        @Override
        public boolean onLocation(LocationInfo locationInfo) {
            location = locationInfo;
            return true;
        }
    };

    @Override
    protected final ActivityPresenter createPresenter() {
        return new NearbyLiveListPresenter(null, new LiveLocationView.NearbyRoomsCallback() {
            @Override
            public void onNearbyRoomsLoaded(ArrayList<LiveListBean> nearbyRooms, boolean isFirstPage, boolean hasNextPage) {
                showWaitingDialog(false);
                // A first page replaces the list and a later page is appended, so refresh starts
                // over while load-more grows the grid.
                if (isFirstPage) {
                    liveAdapter.setItems(nearbyRooms);
                } else {
                    liveAdapter.addItems(nearbyRooms);
                }
                // The count is checked after merging, so an empty later page leaves earlier rooms
                // visible instead of showing the empty view.
                if (liveAdapter.getItemCount() == 0) {
                    LiveNearActivity.this.setRefreshing(false);
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataImage.setImageResource(R.drawable.ic_no_data_global);
                    noDataText.setText(R.string.live_mainblock_newest_norelatelive);
                } else {
                    noDataLayout.setVisibility(View.GONE);
                    liveList.setVisibility(View.VISIBLE);
                }
                // Passes the inverse of hasNextPage to finishLoadMore, for example hasNextPage
                // false gives finishLoadMore(true).
                LiveNearActivity.this.setRefreshing(!hasNextPage);
            }

            @Override
            public void onNearbyRoomsError(int status) {
                showWaitingDialog(false);
                setRefreshing(false);
                ErrorMessages.showErrorToast(status);
            }
        });
    }

    /**
     * 打开页面
     * Open the interface.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LiveNearActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_near_list);

        // The listener is registered before the views exist because it only writes the location
        // field.
        CoreModuleHolder.getInstance().getLocationModule().requestLocation(locationListener);

        setBackFinish();
        setTitle(R.string.live_scene_txt_nearbylive);
        noDataLayout = findViewById(R.id.ll_no_data);
        noDataLayout.setVisibility(View.GONE);
        noDataImage = (ImageView) findViewById(R.id.iv_no_data);
        noDataText = (TextView) findViewById(R.id.tv_no_data);
        liveList = (RecyclerView) findViewById(R.id.rv_live_list);
        liveAdapter = new LiveListAdapter(this);
        // Two columns, so adapter positions alternate left and right, which GridSpacingDecoration
        // relies on.
        liveList.setLayoutManager(new GridLayoutManager(this, 2));
        liveList.addItemDecoration(new GridSpacingDecoration(ScreenUtil.dpToPx(8.0F)));
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(liveAdapter);

        liveList.setAdapter(wrapperAdapter);
        liveAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                IggAgent.getInstance().onEvent("04030605");
                final LiveListBean bean = liveAdapter.getItems().get(position);
                final LiveNearActivity activity = LiveNearActivity.this;

                // Without a connection only a toast is shown and the room is not opened.
                if (!DeviceUtil.isNetworkConnected(activity)) {
                    ToastUtil.showMessage(R.string.announcement_network_txt);
                } else {
                    // The connection is already known here, so only the Wi-Fi check decides
                    // whether the confirmation dialog is shown before opening the room.
                    if (DeviceUtil.isNetworkConnected(activity) && !DeviceUtil.isWifiEnabled2(activity)) {
                        // Ask before watching without Wi-Fi
                        DialogUtils.createDialog(activity, R.string.moments_watchvideo_nowifi_msg, R.string.btn_cancel, R.string.btn_yes, null, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (bean != null) {
                                    LiveCenterProfileActivity.start(activity, bean.getRoomId(), bean.getAdminHeadImg(), bean.getAdminNickName(), bean.getRoomCover());
                                }
                            }
                        }).show();
                    } else {
                        if (bean != null) {
                            com.syvitia.app.live.ui.live.LiveCenterProfileActivity.start(activity, bean.getRoomId(), bean.getAdminHeadImg(), bean.getAdminNickName(), bean.getRoomCover());
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);

        pullRefreshHelper = new PtrListManager(ptrFrame);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // When checkLogin(false) fails, an already filled list just ends load-more, while
                // an empty list closes the refresh header and shows the network toast.
                if (!checkLogin(false)) {
                    if (liveAdapter.getItemCount() > 0) {
                        setRefreshing(false);
                    } else {
                        ptrFrame.refreshComplete();
                        ToastUtil.showText(getString(R.string.announcement_network_txt));
                    }
                } else {
                    ((LiveLocationView) getPresenter()).loadMoreNearbyRooms(location, true, 10);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // A refused load-more clears the footer state so it can be triggered again later.
                if (!checkLogin(false)) {
                    pullRefreshHelper.clearLoadMoreState();
                } else {
                    ((LiveLocationView) getPresenter()).loadMoreNearbyRooms(location, false, 10);
                }
            }
        }, liveAdapter);

        pullRefreshHelper.setupAlphaWithSlide(noDataLayout);
        pullRefreshHelper.setLoadMoreEnabled(true);
        // Both branches request the first page of 10 rooms, and the fallback only fills in a
        // location if the listener has not set one yet.
        if (location == null) {
            location = CoreModuleHolder.getInstance().getLocationModule().getLocationInfo();
            ((LiveLocationView) getPresenter()).loadMoreNearbyRooms(location, true, 10);
        } else {
            ((LiveLocationView) getPresenter()).loadMoreNearbyRooms(location, true, 10);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the shared gift counter only while this page is in the foreground, paired with stop
        // in onPause.
        GiftCounter.getInstance().start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GiftCounter.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener so later location updates no longer write to this destroyed
        // activity.
        CoreModuleHolder.getInstance().getLocationModule().removeListener(locationListener);
    }

    /**
     * Forwards to finishLoadMore; the null guard covers calls made before onCreate assigns
     * pullRefreshHelper.
     */
    final void setRefreshing(boolean success) {
        if (pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(success);
        }
    }

    /**
     * 间距线
     * Spacing line
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Full gap between the two columns, in pixels.
         */
        private int spacing;

        public GridSpacingDecoration(int value) {
            this.spacing = value;
        }

        @Override
        public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
            // Even positions get half the gap on the right and odd positions get half on the left.
            // For example, a spacing of 16 px gives left 0 and right 8 for an even tile, and left
            // 8 and right 0 for an odd tile: 16 px between the columns and none at the outer
            // edges. No vertical spacing is added. A position of -1 gives -1 % 2 = -1, so it takes
            // the odd branch.
            int position = recyclerView.getChildAdapterPosition(view);
            if (position % 2 == 0) {
                rect.left = 0;
                rect.right = spacing / 2;
            } else {
                rect.left = spacing / 2;
                rect.right = 0;
            }
        }
    }
}
