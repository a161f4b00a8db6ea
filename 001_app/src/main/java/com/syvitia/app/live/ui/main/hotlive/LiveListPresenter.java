package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.response.GetLiveListResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.main.livelist.LiveListView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.ArrayList;

/**
 * Base presenter for the server-paged live lists. Subclasses only choose the list type, through
 * getListType.
 */
public class LiveListPresenter extends PresenterDelegate implements LiveListView {

    public final String roomKeyPrefix = "room_";

    public final String historyKeyPrefix = "history_";

    public LiveListCallback callback;

    /**
     * Starts the list over. The keys are cleared first so nothing from an earlier load is filtered
     * out, and both offsets are 0.
     */
    @Override
    public void loadPage(ArrayList<String> loadedKeys, long requestSeq) {
        loadedKeys.clear();
        int listType = getListType();
        CoreModuleHolder.getInstance().getLiveModule().getLiveList(listType, requestSeq, 0, 0, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int error, Object data) {
                GetLiveListResponse response = (GetLiveListResponse)data;
                if (callback == null) {
                    return;
                }
                if (error != 0) {
                    callback.onLoadError(error);
                    return;
                }
                ArrayList<LiveListBean> liveListBeans = buildItems(response, loadedKeys, new LiveListBean());
                // Only list type 4 reports the recommend flag. Every other type hands the page to
                // onListAppended.
                if (listType != 4) {
                    // The end is reached only when the server sets its end flag and buildItems has
                    // left no unseen videos.
                    boolean endReached = response.iEndFlag == 1L && response.iVideoCount == 0L;
                    callback.onListAppended(liveListBeans, endReached);
                    return;
                }
                callback.onListLoaded(liveListBeans, response.iEndFlag == 1L && response.iVideoCount == 0L, response.iRecommendFlag);
            }
        });
    }

    // Skips rooms and videos already listed and numbers the new ones on from lastItem.
    protected ArrayList<LiveListBean> buildItems(GetLiveListResponse response, ArrayList<String> loadedKeys, LiveListBean lastItem) {
        ArrayList<LiveListBean> result = new ArrayList<>();
        // buildItems writes into response. Counts continue from lastItem and rise for every entry,
        // duplicates included, so they track server positions for the next offset. Example: with
        // lastItem.roomItemCount 20 and three rooms where the second is already loaded, the beans
        // are numbered 21 and 23.
        int roomItemCount = lastItem.roomItemCount;
        int videoItemCount = lastItem.videoItemCount;
        if (response.ptRoomList != null && response.ptRoomList.length > 0) {
            for (GameLiveRoomItem item : response.ptRoomList) {
                String key = "room_" + item.iRoomID;
                roomItemCount += 1;
                if (!loadedKeys.contains(key)) {
                    LiveListBean liveListBean = new LiveListBean();
                    liveListBean.roomItem = item;
                    liveListBean.roomItemCount = roomItemCount;
                    result.add(liveListBean);
                    loadedKeys.add(key);
                }
            }
            // A page of rooms that were all duplicates is treated as the end of the list. An empty
            // room list leaves the server's flag as it was.
            if (result.size() == 0) {
                response.iEndFlag = 1L;
            }
        }
        if (response.ptVideoList != null && response.ptVideoList.length > 0) {
            for (HistoryVideoItem item : response.ptVideoList) {
                String key = "history_" + item.iVideoId;
                videoItemCount += 1;
                if (!loadedKeys.contains(key)) {
                    LiveListBean liveListBean = new LiveListBean();
                    liveListBean.videoItem = item;
                    liveListBean.roomItemCount = roomItemCount;
                    liveListBean.videoItemCount = videoItemCount;
                    result.add(liveListBean);
                    loadedKeys.add(key);
                } else {
                    // Each duplicate video lowers iVideoCount, which callers test against zero in
                    // the end check.
                    response.iVideoCount -= 1L;
                }
            }
        }
        return result;
    }

    public LiveListPresenter(LiveListCallback callback) {
        this.callback = callback;
    }

    /**
     * Reloads from the start with request sequence 0; loadedKeys is cleared.
     */
    @Override
    public void refresh(ArrayList<String> loadedKeys) {
        loadPage(loadedKeys, 0L);
    }

    /**
     * The list type sent to the server, which subclasses override. Only 4 and 6 change behaviour
     * in this class.
     */
    public int getListType() {
        return 6;
    }

    /**
     * Does nothing, and calls back nothing, when lastItem or loadedKeys is null. Keys are kept, so
     * rooms and videos already shown are skipped.
     */
    @Override // com.syvitia.app.live.ui.main.livelist.LiveListView
    public final void loadPageFrom(ArrayList<String> loadedKeys, long requestSeq, LiveListBean lastItem) {
        if (lastItem != null && loadedKeys != null) {
            int listType = getListType();
            int roomItemCount = lastItem.roomItemCount;
            // list type 6 pages its rooms by the recommended hot count
            int roomSkipCount = listType == 6 ? lastItem.recommendHotCount : roomItemCount;
            // The video offset is the number of videos counted so far.
            CoreModuleHolder.getInstance().getLiveModule().getLiveList(listType, requestSeq, lastItem.videoItemCount, roomSkipCount, new ResultCallback(getApiRecycler()) {
                @Override
                public void onResult(int error, Object data) {
                    GetLiveListResponse response = (GetLiveListResponse)data;
                    if (callback == null) {
                        return;
                    }
                    if (error != 0) {
                        callback.onLoadError(error);
                        return;
                    }
                    ArrayList<LiveListBean> liveListBeans = buildItems(response, loadedKeys, lastItem);
                    callback.onListRefreshed(liveListBeans, response.iEndFlag == 1L && response.iVideoCount == 0L);
                }
            });
        }
    }

    /**
     * Fetches the page after liveListBean with request sequence 0.
     */
    @Override // com.syvitia.app.live.ui.main.livelist.LiveListView
    public final void loadNextPage(ArrayList<String> loadedKeys, LiveListBean liveListBean) {
        loadPageFrom(loadedKeys, 0L, liveListBean);
    }
}
