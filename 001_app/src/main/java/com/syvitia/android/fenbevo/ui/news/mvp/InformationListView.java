/*
 * Presenter contract for a paged information list bounded by max and since ids, plus a loading
 * indicator. The callback delivers each page with load-more and has-more flags, or an error code.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface InformationListView extends ActivityPresenter {
    void showLoading(String progressMessage, boolean blocking);
    void loadInformationList(long maxId, long since_id, boolean noLoad);

    interface InformationListCallback {
        void onInformationListLoaded(List<InformationObject> informationList, boolean isLoadMore, boolean hasMore);
        void onLoadFailed(int errCode);
    }
}
