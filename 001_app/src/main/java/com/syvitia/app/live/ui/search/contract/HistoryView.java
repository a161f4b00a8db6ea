/*
 * Contract between the history screen and its presenter: the presenter reports the current user
 * id, loads history videos page by page and deletes them by URL, and answers through
 * HistoryCallback.
 */
package com.syvitia.app.live.ui.search.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.ArrayList;
import java.util.List;

public interface HistoryView extends ActivityPresenter {
    int getUserId();

    void loadHistoryVideos(int iLiveTag, int type, int action);

    void deleteHistoryVideos(final ArrayList<String> cVideoUrls);

    interface HistoryCallback {
        void onError(int errorCode);

        void onHistoryLoaded(List<LiveListBean> histories, boolean hasMore);

        void onDeleteResult(int ret, String buff);
    }


}
