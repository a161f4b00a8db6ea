/*
 * Shows a two-column grid of a live room's past videos, pages it in through pull-to-refresh and
 * load-more, and lets the room's owner select and delete videos. Pages are requested from
 * HistoryPresenter with offset 0 on refresh and the current item count on load-more. Results come
 * back through the HistoryCallback methods onHistoryLoaded, onError and onDeleteResult. Edit
 * controls are set up only when the presenter's user id equals the liveCauid extra.
 * selectedVideoIds is shared by the long-click handler, the delete flow and the adapter, which is
 * handed the set after each non-empty page.
 */
package com.syvitia.app.live.ui.search;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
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
import com.syvitia.app.live.ui.search.adapter.LiveSearchSelectAdapter;
import com.syvitia.app.live.ui.search.contract.HistoryView;
import com.syvitia.app.live.ui.search.presenter.HistoryPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 历史直播列表
 */

public class LiveSearchHistoryActivity extends BaseActivity implements View.OnClickListener, HistoryView.HistoryCallback{

    private CommonNoDataView                        emptyView;
    private PtrClassicFrameLayout                   pullFrameLayout;
    private RecyclerView                            recyclerView;
    LiveSearchSelectAdapter                         adapter;
    TextView                                        deleteButton;
    private PtrListManager                          refreshHelper;
    /**
     * Empty list handed to the adapter before any page arrives; later pages replace the adapter's
     * items rather than being added here.
     */
    private ArrayList<LiveListBean>                 dataList = new ArrayList<>();
    /**
     * Read from the "live_cauid" extra, -1 when absent; passed to every load and compared with the
     * presenter's user id to decide whether edit controls appear.
     */
    int                                             liveCauid;
    int                                             roomId;
    /**
     * iVideoId values of the chosen videos. The set is cleared on refresh, when edit mode is left
     * and after a successful delete, and rebuilt from the beans' isSelected flags just before a
     * delete request.
     */
    HashSet<Long>                                   selectedVideoIds = new HashSet<>();
    /**
     * Set true by the title bar image and false by the title bar text, and only passed on to
     * adapter.setSelectMode.
     */
    private boolean editMode;

    /**
     * The extra keys written here are the same ones onCreate and onSaveInstanceState use, so all
     * three must stay in step.
     */
    public static void start(Context context, int liveCauid, int roomId) {
        Intent intent = new Intent(context, LiveSearchHistoryActivity.class);
        intent.putExtra("live_cauid", liveCauid);
        intent.putExtra("live_roomid", roomId);
        context.startActivity(intent);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        return new HistoryPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_search_history);
        // On first launch the ids come from the intent, defaulting to -1. On recreation they come
        // from the bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            liveCauid = intent.getIntExtra("live_cauid", -1);
            roomId = intent.getIntExtra("live_roomid", -1);
        } else {
            liveCauid = savedInstanceState.getInt("live_cauid");
            roomId = savedInstanceState.getInt("live_roomid");
        }

        setTitle(R.string.profile_welive_txt_history);
        titleBar.setBackClickFinish(this);
        // Only the owner gets the right-side controls: the "more" image enters edit mode and the
        // initially hidden cancel text leaves it, and both route to onClick.
        if (((HistoryView) getPresenter()).getUserId() == liveCauid) {
            titleBar.setTitleRightTextRes(R.string.btn_cancel);
            titleBar.setTitleRightImage(R.drawable.skin_ic_titlebar_more);
            titleBar.setTitleRightTextVisibility(View.GONE);
            titleBar.setTitleRightTextBtnClickListener(this);
            titleBar.setTitleRightImageBtnClickListener(this);
        }

        pullFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        recyclerView = (RecyclerView) findViewById(R.id.rv_live_list);
        // The span count of 2 must match GridSpacingItemDecoration, which picks the column from
        // even or odd adapter positions.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LiveSearchSelectAdapter(this);
        adapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IGGAgent.getInstance().onEvent("04030605");
                final LiveListBean bean = adapter.getItems().get(position);
                final LiveSearchHistoryActivity context = LiveSearchHistoryActivity.this;
                // With no network a toast is shown and nothing opens. On a connection where
                // isWifiEnabled2 reports false, a confirm dialog is shown and openEntry runs only
                // from its listener. Otherwise the entry opens directly.
                if (!DeviceUtil.isNetworkConnected(context)) {
                    ToastUtil.showResToast(R.string.announcement_network_txt);
                    return;
                } else if (DeviceUtil.isNetworkConnected(context) && !DeviceUtil.isWifiEnabled2(context)) {
                    DialogUtils.createNoticeResDialog(context, R.string.moments_watchvideo_nowifi_msg, R.string.btn_cancel, R.string.btn_yes, null,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (bean != null) {
                                        openEntry(bean);
                                    }
                                }
                            }).show();
                } else {
                    openEntry(bean);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Mirrors the bean's current isSelected flag into selectedVideoIds; beans without
                // a videoItem leave the set unchanged. The delete button is then enabled only
                // while at least one id is held.
                LiveListBean bean = adapter.getItems().get(position);
                if (bean.videoItem != null) {
                    if (bean.isSelected) {
                        selectedVideoIds.add(bean.videoItem.iVideoId);
                    } else {
                        selectedVideoIds.remove(bean.videoItem.iVideoId);
                    }
                }

                if (selectedVideoIds.size() > 0) {
                    deleteButton.setEnabled(true);
                } else {
                    deleteButton.setEnabled(false);
                }
                return false;
            }
        });
        adapter.setItems(dataList);
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(adapter));
        // 8dp converted to pixels; the decoration splits it so each column side gets half.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(ScreenUtil.dpToPx(8)));
        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);
        // deleteButton is assigned after the listeners that use it are registered, which works
        // because those listeners only run on later user actions.
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        emptyView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        deleteButton.setOnClickListener(this);

        refreshHelper = new PtrListManager(pullFrameLayout);
        // A refresh drops the selection and asks for offset 0. Load-more asks from the current
        // item count, so with 20 items shown the next request starts at 20.
        refreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                selectedVideoIds.clear();
                ((HistoryView) getPresenter()).loadHistoryVideos(liveCauid, roomId, 0);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                ((HistoryView) getPresenter()).loadHistoryVideos(liveCauid, roomId, adapter.getItems().size());
            }
        }, adapter);
        refreshHelper.setupAlphaWithSlide(emptyView);
        refreshHelper.setLoadMoreEnabled(true);
        // Triggers the first onRefreshBegin, so the first page loads without the user pulling.
        pullFrameLayout.autoRefresh();
        // Runs right after autoRefresh, so the selection set starts empty.
        selectedVideoIds.clear();
    }

    /**
     * A bean with a roomItem opens the room profile, and a bean with a videoItem opens video
     * playback with that video's fields; a bean with both calls both starts in that order.
     * iVideoId and iFollowed are cast to int, and iViewCount is parsed with ValueUtils.parseInt.
     */
    private void openEntry(LiveListBean bean) {
        if (bean.roomItem != null) {
            //跳转到直播主页
            LiveCenterProfileActivity.start(this, bean.getRoomId(), bean.getAdminHeadImg(), bean.getAdminNickName(), bean.getRoomCover());
        }
        if (bean.videoItem != null) {
            HistoryVideoItem videoItem = bean.videoItem;
            LiveCenterProfileActivity.startVideo(this, (int) videoItem.iVideoId, videoItem.pcVideoUrl, bean.getRoomId(), bean.getRoomCover(), bean.getAdminNickName(),
                    bean.getAdminHeadImg(), ValueUtils.parseInt(videoItem.iViewCount), (int) videoItem.iFollowed, videoItem.pcAdminUserName,
                    bean.getAdminLevel(), videoItem.pcVideoTitle, bean.getTagId(), videoItem.iAnchorUin);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the two ids under the keys onCreate reads back on recreation.
        super.onSaveInstanceState(outState);
        outState.putInt("live_cauid", liveCauid);
        outState.putInt("live_roomid", roomId);
    }

    /**
     * finishLoadMore ends both the pull refresh and the load-more cycle and tells the list whether
     * more pages exist.
     */
    private void setRefreshing(boolean hasMore) {
        // refreshHelper is null until onCreate creates it.
        if (refreshHelper != null) {
            refreshHelper.finishLoadMore(hasMore);
        }
    }

    @Override
    public final void onError(int errCode) {
        // A failed load finishes the cycle reporting no further pages, then shows the message
        // mapped from errCode if one exists.
        setRefreshing(false);
        ErrorMessages.tryShowErrorToast(errCode);
    }

    @Override
    public final void onHistoryLoaded(List<LiveListBean> items, boolean hasMore) {
        // A non-empty result replaces the adapter's items rather than appending them. The shared
        // selection set is then handed to the adapter.
        setRefreshing(hasMore);
        // A null or empty page shows the empty view, with the message formatted with "0", and
        // clears the adapter's items.
        if(items == null || items.isEmpty()){
            //没有数据，显示emptyView
            adapter.setItems(new ArrayList<LiveListBean>());
            emptyView.setVisibility(View.VISIBLE);
            String emptyTxt = "0";

            emptyView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.contacs_btn_showmore2, emptyTxt));
        }else{
            // Hides the empty view that an earlier empty result may have shown.
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
            adapter.setSelectedIds(selectedVideoIds);
        }
    }

    @Override
    public final void onDeleteResult(int errorCode, String iMsgSeq) {
        if(errorCode != 0){
            //删除失败
            showWaitingDialog(false);
            ToastUtil.showResToast(R.string.my_collection_msg_deletefail);
        }else{
            // 删除成功, 手动删除UI
            List<LiveListBean> remainingItems = new ArrayList<>();
            for (LiveListBean bean : adapter.getItems()) {
                // Keeps beans without a video and beans whose id was not sent for deletion. For
                // example, with ids 1, 2 and 3 and id 2 selected, the remaining list holds 1 and
                // 3.
                if (bean.videoItem == null || !selectedVideoIds.contains(bean.videoItem.iVideoId)) {
                    remainingItems.add(bean);
                }
            }
            selectedVideoIds.clear();
            deleteButton.setEnabled(false);
            adapter.setItems(remainingItems);

            showWaitingDialog(false);
            ToastUtil.showResToast(R.string.announcement_deletesuccess_txt);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Enters edit mode: the delete button is shown and the image is swapped for the cancel
            // text. Delete is enabled only if long-clicks already left ids in the set.
            case R.id.title_bar_right_btn: {
                editMode = true;
                deleteButton.setVisibility(View.VISIBLE);
                adapter.setSelectMode(editMode);
                titleBar.setTitleRightTextVisibility(View.VISIBLE);
                titleBar.setTitleRightImageVisibility(View.GONE);
                if (selectedVideoIds.size() > 0) {
                    deleteButton.setEnabled(true);
                } else {
                    deleteButton.setEnabled(false);
                }
                break;
            }
            // Leaves edit mode and clears the selection set; the beans' own isSelected flags are
            // not reset in this branch.
            case R.id.title_bar_right_txt_btn: {
                editMode = false;
                deleteButton.setVisibility(View.GONE);
                selectedVideoIds.clear();
                adapter.setSelectMode(editMode);
                titleBar.setTitleRightTextVisibility(View.GONE);
                titleBar.setTitleRightImageVisibility(View.VISIBLE);
                break;
            }
            case R.id.tv_delete: {
                // The confirm dialog appears only when the list and the selection are both
                // non-empty. The listener passed after the two button labels performs the delete.
                if (adapter.getItems().size() > 0 && selectedVideoIds.size() > 0) {
                    DialogUtils.createNoticeResDialog(LiveSearchHistoryActivity.this, R.string.my_video_txt_suredelete,
                            R.string.btn_delete, R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showWaitingDialog(true);
                                    // The set is rebuilt from the isSelected flags so the ids sent
                                    // as strings and the ids onDeleteResult filters by are the
                                    // same.
                                    selectedVideoIds.clear();
                                    final ArrayList<String> ids = new ArrayList<>();
                                    for (LiveListBean bean : adapter.getItems()) {
                                        if (bean.videoItem != null && bean.isSelected) {
                                            ids.add(String.valueOf(bean.videoItem.iVideoId));
                                            selectedVideoIds.add(bean.videoItem.iVideoId);
                                        }
                                    }

                                    IGGAgent.getInstance().onEvent("04050758");
                                    ((HistoryView) getPresenter()).deleteHistoryVideos(ids);
                                }
                            }, null).show();
                }
                break;
            }
        }
    }

    /**
     * Even adapter positions, the first column, get a right inset and odd ones a left inset, each
     * half the spacing, so the gap between columns adds up to the full spacing. Under RTL the
     * insets are swapped because the columns are mirrored.
     */
    public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int halfSpacing;

        public GridSpacingItemDecoration(int spacing) {
            // Integer division drops an odd pixel; a spacing of 9px gives 4px per side.
            halfSpacing = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When the view has no adapter position this is -1. In Java -1 % 2 is -1, so that case
            // takes the else branch.
            int childPosition = parent.getChildAdapterPosition(view);

            if (childPosition % 2 == 0) {
                outRect.left = 0;
                outRect.right = halfSpacing;
            } else {
                outRect.left = halfSpacing;
                outRect.right = 0;
            }

            if (RtlHelper.isRtlLayout()) {
                int left = outRect.left;
                outRect.left = outRect.right;
                outRect.right = left;
            }

        }
    }
}
