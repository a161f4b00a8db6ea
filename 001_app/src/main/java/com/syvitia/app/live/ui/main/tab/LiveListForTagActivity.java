/*
 * Shows all lives for one tag in a two-column pull-to-refresh grid, opened through openTag with
 * the tag id and name as intent extras. onCreate builds the list, wires refresh to loadPage and
 * load-more to loadPageFrom on HotLiveListPresenter, then starts an automatic refresh. The
 * presenter reports back through the LiveListCallback methods, which update liveAdapter, the
 * no-data view and the load-more state. fetchedIds is passed to every request. A tapped item goes
 * through openLive, which checks the network and may ask for confirmation before openLiveDetail
 * starts LiveCenterProfileActivity.
 */
package com.syvitia.app.live.ui.main.tab;

import in.srain.cube.views.loadmore.LoadMoreContainer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.live.ui.live.LiveCenterProfileActivity;
import com.syvitia.app.live.ui.main.adapter.GridSpacingDecoration;
import com.syvitia.app.live.ui.main.adapter.LiveFollowAdapter;
import com.syvitia.app.live.ui.main.livelist.LiveListView;
import com.syvitia.app.live.ui.main.hotlive.HotLiveListPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import ext.recyclerview.adapter.wrapper.AdapterWrapper;

import java.util.ArrayList;
import java.util.List;

public class LiveListForTagActivity extends BaseActivity implements LiveListView.LiveListCallback {

    private PtrClassicFrameLayout ptrFrame;
    private PtrListManager pullRefreshHelper;
    private CommonNoDataView noDataView;
    private RecyclerView recyclerView;
    private RecyclerAdapterWithHF wrapperAdapter;

    /**
     * The same list object is passed to every page request of this screen.
     */
    ArrayList<String> fetchedIds = new ArrayList<>();
    /**
     * Tag being listed; it is 0 when the intent carries no tag id extra.
     */
    long iTagId;
    private String tagName;
    LiveFollowAdapter liveAdapter;

    @Override
    protected ActivityPresenter createPresenter() {
        return new HotLiveListPresenter(this);
    }

    /**
     * Puts the tag id and name under the extras keys that onCreate reads back, then starts the
     * activity from the given context.
     */
    public static void openTag(Context context, long tagId, String tagName){
        Intent intent = new Intent(context,LiveListForTagActivity.class);
        intent.putExtra("extrs_tag_id", tagId);
        intent.putExtra("extrs_tag_name", tagName);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_listfortag);

        iTagId = getIntent().getLongExtra("extrs_tag_id", 0);
        tagName = getIntent().getStringExtra("extrs_tag_name");
        // The title is the tag name passed in by openTag; it is null if that extra is missing.
        setTitle(tagName);
        setBackFinish();


        noDataView = (CommonNoDataView)findViewById(R.id.view_no_data);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView)findViewById(R.id.rv_live_list);

        //初始化RecyclerView布局
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // 间距
        final GridSpacingDecoration decoration = new GridSpacingDecoration(layoutManager.getSpanCount(), ScreenUtil.dpToPx(8.0F));
        final int dividerColor = android.support.v4.content.ContextCompat.getColor(this, R.color.skin_color_c4);
        decoration.setDividerColor(dividerColor);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        // Fixed size is set because item changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);

        liveAdapter = new LiveFollowAdapter(this);
        liveAdapter.followOnly = true;

        // liveAdapter is wrapped in AdapterWrapper and then in RecyclerAdapterWithHF; clicks and
        // item lookups still use liveAdapter directly.
        wrapperAdapter = new RecyclerAdapterWithHF(new AdapterWrapper<>(liveAdapter, recyclerView));

        recyclerView.setAdapter(wrapperAdapter);

        //初始化下拉刷新Helper
        pullRefreshHelper = new PtrListManager(ptrFrame);
        // Refresh always reloads from the first page for iTagId; load-more continues from the last
        // item shown.
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((LiveListView)getPresenter()).loadPage(fetchedIds, iTagId);
            }

            // With no items the pull is always allowed, so an empty or failed screen can still be
            // refreshed; otherwise the default handler checks whether the content is scrolled to
            // the top.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                //  如果adapter没有数据，返回的始终是true
                List<LiveListBean> items = liveAdapter.getItems();
                return items == null || items.isEmpty() ? true : super.checkCanDoRefresh(frame, content, header);
            }

        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                List<LiveListBean> items = liveAdapter.getItems();
                // For example, with 6 items lastIndex is 5 and paging continues from the sixth
                // item; with no items it is -1 and no request is sent.
                int lastIndex = items.size() - 1;
                if(lastIndex >= 0){
                    LiveListBean bean = items.get(lastIndex);
                    ((LiveListView)getPresenter()).loadPageFrom(fetchedIds, iTagId, bean);
                }
            }
        }, liveAdapter);

        // Load-more is switched on after setup, so the handler above is active from the first
        // page.
        pullRefreshHelper.setLoadMoreEnabled(true);
        pullRefreshHelper.setupAlphaWithSlide(noDataView);

        // Starts a refresh at once, which calls onRefreshBegin and loads the first page without a
        // user pull.
        ptrFrame.autoRefresh();

        liveAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes liveAdapter's items, so it must match the row in that
                // adapter.
                LiveListBean liveListBean = liveAdapter.getItems().get(position);

                openLive(LiveListForTagActivity.this, liveListBean);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    /**
     * Passes the flag to finishLoadMore, and does nothing while the helper is not yet created.
     */
    private void setRefreshing(boolean loadMore){
        if(pullRefreshHelper != null) {
            pullRefreshHelper.finishLoadMore(loadMore);
        }
    }

    /**
     * Replaces the adapter contents with items, then shows either the list or the "no related
     * live" view depending on whether the adapter is empty.
     */
    @Override
    public void onListAppended(ArrayList<LiveListBean> items, boolean hasMore) {
        liveAdapter.setItems(items);
        if(liveAdapter.getItems().isEmpty()){
            noDataView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            noDataView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.live_mainblock_newest_norelatelive));
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        }
        // Passes the inverse of hasMore: hasMore true sends false, and hasMore false sends true.
        setRefreshing(!hasMore);
    }

    /**
     * Adds items after the current ones instead of replacing them, then updates load-more the same
     * way as onListAppended.
     */
    @Override
    public void onListRefreshed(ArrayList<LiveListBean> items, boolean hasMore) {
        liveAdapter.appendItems(items);
        setRefreshing(!hasMore);
    }

    /**
     * Left empty: this screen takes its pages through onListAppended and onListRefreshed.
     */
    @Override
    public void onListLoaded(ArrayList<LiveListBean> list, boolean hasMore, long maxSeed) {

    }

    @Override
    public void onLoadError(int errorCode) {
        ToastUtil.showToast(ErrorMessages.getErrorMessage(errorCode));
        // Ends the pull-to-refresh header whether or not items are already shown.
        ptrFrame.refreshComplete();

        // The error view is shown only when nothing is in the list; otherwise the existing items
        // stay on screen after the toast.
        if(liveAdapter.getItemCount()==0){
            setRefreshing(false);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.showIconWithText(R.drawable.ic_no_network, getString(R.string.common_txt_serviceerror));
        }
    }

    /**
     * Three cases: no network shows a toast and opens nothing; a network without Wi-Fi asks for
     * confirmation first; with Wi-Fi the live opens at once.
     */
    public static void openLive(final Context context, final LiveListBean bean){

        if(!DeviceUtil.isNetworkConnected(context)){
            ToastUtil.showToast(R.string.announcement_network_txt);
        }else if(DeviceUtil.isNetworkConnected(context) && !DeviceUtil.isWifiEnabled2(context)){
            //  没有wifi连接
            DialogUtils.createNoticeResDialog(
                    context,
                    R.string.moments_watchvideo_nowifi_msg,
                    R.string.btn_cancel,
                    R.string.btn_yes,
                    null,
                    new DialogInterface.OnClickListener() {
                        // The confirm button closes the dialog before opening the live; the cancel
                        // button has no listener.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            openLiveDetail(context, bean);
                        }
                    }
            ).show();
        }else{
            openLiveDetail(context, bean);
        }
    }

    /**
     * A room item with a video id above 0 and a non-empty video URL opens as a video; a room item
     * without them opens the room profile. A video item is checked on its own, separate from the
     * room item.
     */
    private static void openLiveDetail(Context context, final LiveListBean bean){

        if(bean.roomItem != null){
            if(bean.roomItem.iVideoId > 0 && !TextUtils.isEmpty(bean.roomItem.pcVideoUrl)){
                // The long member count is cast to int to fit the startVideo viewer parameter.
                int viewer = (int) bean.roomItem.iMemberCount;
                int followCount = bean.roomItem.iFollowed;

                LiveCenterProfileActivity.startVideo(
                        context,
                        (int) bean.roomItem.iVideoId,
                        bean.roomItem.pcVideoUrl,
                        bean.getRoomId(),
                        bean.getRoomCover(),
                        bean.getAdminNickName(),
                        bean.getAdminHeadImg(),
                        viewer,
                        followCount,
                        bean.roomItem.pcAdminUserName,
                        bean.getAdminLevel(),
                        bean.roomItem.pcRoomName,
                        bean.getTagId(),
                        bean.roomItem.iCAUid
                );
            }else{
                // no video url for the live
                LiveCenterProfileActivity.start(
                        context,
                        bean.getRoomId(),
                        bean.getAdminHeadImg(),
                        bean.getAdminNickName(),
                        bean.getRoomCover());
            }
        }

        // A history video takes its id, URL, view count, follow count and title from videoItem,
        // and its room, cover, admin and tag data from the bean.
        if(bean.videoItem != null){
            HistoryVideoItem videoItem = bean.videoItem;

            LiveCenterProfileActivity.startVideo(
                    context,
                    (int) videoItem.iVideoId,
                    videoItem.pcVideoUrl,
                    bean.getRoomId(),
                    bean.getRoomCover(),
                    bean.getAdminNickName(),
                    bean.getAdminHeadImg(),
                    ValueUtils.parseInt(Long.valueOf(videoItem.iViewCount)),
                    (int) videoItem.iFollowed,
                    videoItem.pcAdminUserName,
                    bean.getAdminLevel(),
                    videoItem.pcVideoTitle,
                    bean.getTagId(),
                    videoItem.iAnchorUin
            );
        }
    }
}
