/*
 * Presenter for paged search of live rooms and videos. Each searchLive call turns the action into
 * a page number and sends the page mark from the last successful response. It then flattens the
 * rooms and videos of the reply into one LiveListBean list for the callback.
 */
package com.syvitia.app.live.ui.search.presenter;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.LiveInfoList;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.search.contract.LiveSearchView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.ArrayList;
import java.util.List;

public final class LiveSearchPresenter extends PresenterDelegate implements LiveSearchView {
    LiveSearchCallback callback;
    /**
     * Holds the last successful response; its iLivePageMark goes into the next request, and 0 is
     * sent while it is null.
     */
    SearchLiveResp lastResponse;

    public LiveSearchPresenter(LiveSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void searchLive(String kwd, final int action) {
        // Uses SearchPresenter's static page size of 15.
        final int pageSize = SearchPresenter.pageSize;
        // Action 0 asks for page 0; otherwise page is action / pageSize, e.g. 30 with pageSize 15
        // gives page 2.
        int page = action == 0 ? 0 : action / pageSize;
        long iLivePageMark = lastResponse == null ? 0l : lastResponse.iLivePageMark;
        CoreModuleHolder.getInstance().checkNetwork();
        // Passes 2 as the second argument, where UserSearchPresenter passes 4 to the same method.
        LiveModule.searchLivePaged(kwd, 2, page, pageSize,iLivePageMark, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object data) {
                SearchLiveResp resp = (SearchLiveResp) data;
                // Stored only after a successful response, so a failed response keeps the
                // previous page mark.
                if (ret != 0) {
                    callback.onError(ret);
                } else {
                    lastResponse = resp;
                    LiveInfoList liveInfoList = resp.tLiveInfoList;
                    List<LiveListBean> dataList = new ArrayList<>();
                    int liveCount = 0;
                    // Rooms come first, and roomItemCount numbers them from 1.
                    if (liveInfoList.ptRoomList != null && liveInfoList.ptRoomList.length > 0) {
                        for (GameLiveRoomItem value : liveInfoList.ptRoomList) {
                            LiveListBean item = new LiveListBean();
                            item.roomItem = value;
                            item.roomItemCount = liveCount + 1;
                            dataList.add(item);
                            liveCount++;
                        }
                    }
                    int videoCount = 0;
                    if (liveInfoList.ptVideoList != null && liveInfoList.ptVideoList.length > 0) {
                        for (HistoryVideoItem value : liveInfoList.ptVideoList) {
                            LiveListBean item = new LiveListBean();
                            item.videoItem = value;
                            // Each video carries the room total in roomItemCount and its own
                            // 1-based index in videoItemCount: with 3 rooms and 2 videos, the
                            // rooms get 1, 2 and 3, and the videos get room count 3 with video
                            // counts 1 and 2.
                            item.roomItemCount = liveCount;
                            item.videoItemCount = videoCount + 1;
                            dataList.add(item);
                            videoCount++;
                        }
                    }
                    boolean hasMore = false;
                    if (dataList.size() < pageSize) {
                        hasMore = true;
                    }
                    callback.onLiveListLoaded(dataList, hasMore);
                }
            }
        });
    }


}
