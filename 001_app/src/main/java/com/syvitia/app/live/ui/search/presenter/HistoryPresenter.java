/*
 * Presenter for the watch-history list. loadHistoryVideos asks LiveModule for one page at a time
 * and keeps every page loaded so far in historyList. It hands that whole list to the callback with
 * a flag telling whether the server total is reached. pageIndex is the shared cursor between
 * requests, and action 0 restarts it. deleteHistoryVideos passes URLs to LiveCore and reports its
 * result, and getUserId reads the signed-in account.
 */
package com.syvitia.app.live.ui.search.presenter;

import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.response.GetHistoryVideResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.search.contract.HistoryView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.livecore.LiveApiCallBack;
import com.syvitia.livecore.LiveCore;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPresenter extends PresenterDelegate implements HistoryView {
    /**
     * Page size for history requests; it is a public static, so a change applies to every
     * instance.
     */
    public static int pageSize = 15;
    private HistoryView.HistoryCallback callback;
    /**
     * Accumulates all pages since the last reload; the callback receives this same list object
     * each time, so later loads change what it already holds.
     */
    private List<LiveListBean> historyList = new ArrayList<>();
    /**
     * Index of the next page to request, advanced after each successful response.
     */
    private long pageIndex;
    private int recentTagLimit = 10;

    public HistoryPresenter(HistoryView.HistoryCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns -1 when there is no account or no helper info.
     */
    @Override
    public int getUserId() {
        AccountInfo acc = CoreModuleHolder.getInstance().getAccountInfo();
        if (acc != null) {
            AccountHelpInfo aux = acc.getAccountHelpInfo();
            return  aux != null ? aux.getUserId() : -1;
        }
        return -1;
    }

    @Override
    public void loadHistoryVideos(int iLiveTag, final int type, final int action) {
        final int pageSize = HistoryPresenter.pageSize;
        // action 0 means a reload from the first page; any other value appends the next page.
        final boolean clear = action == 0;
        final long prevPageIndex = pageIndex;
        // pageIndex resets before the request, but historyList clears only on success. A failed
        // reload restores the previous pageIndex so that it still matches the old items.
        if (action == 0) {
            pageIndex = 0;
        }
        CoreModuleHolder.getInstance().getLiveModule();
        LiveModule.getHistoryVideo(iLiveTag, type, pageIndex, pageSize, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object response) {
                GetHistoryVideResp resp = (GetHistoryVideResp) response;
                // With no callback the response is dropped entirely, including the pageIndex
                // restore and the list update.
                if (callback != null) {
                    if (ret != 0) {
                        if (clear) {
                            pageIndex = prevPageIndex;
                        }
                        callback.onError(ret);
                    } else {
                        if (clear) {
                            historyList.clear();
                        }
                        boolean hasMore = false;
                        if (resp != null) {
                            if (resp.iCount > 0) {
                                HistoryVideoItem[] items = resp.ptVideoList;
                                List<LiveListBean> list = new ArrayList<>();
                                if (items != null) {
                                    int count = 0;
                                    for (HistoryVideoItem item : items) {
                                        LiveListBean bean = new LiveListBean();
                                        bean.videoItem = item;
                                        // videoItemCount numbers items 1, 2, 3 within this page
                                        // only and restarts on every page.
                                        bean.videoItemCount = count + 1;
                                        list.add(bean);
                                        count++;
                                    }
                                }
                                historyList.addAll(list);
                            }
                            // This advances even when iCount is 0; a null response skips it and
                            // reports hasMore as false.
                            pageIndex++;
                            // hasMore compares all items held with the server total: with a total
                            // of 40 and pages of 15, sizes 15 and 30 give true and 40 gives false.
                            if (historyList.size() < resp.iTotalCount) {
                                hasMore = true;
                            }
                        }
                        callback.onHistoryLoaded(historyList, hasMore);
                    }
                }
            }
        });
    }

    @Override
    public void deleteHistoryVideos(ArrayList<String> cVideoUrls) {
        // ret and buff from LiveCore are passed to the callback unchanged.
        LiveCore.getInstance().deleteHistoryLives(cVideoUrls,new LiveApiCallBack(getApiRecycler()) {
            @Override
            public void onResult(int ret, String buff, Object response) {
                callback.onDeleteResult(ret, buff);
            }
        });
    }

}
