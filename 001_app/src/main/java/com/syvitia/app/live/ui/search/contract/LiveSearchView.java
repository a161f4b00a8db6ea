/*
 * Contract for paged live search: searchLive loads rooms and videos for a keyword, and the results
 * or error codes come back through LiveSearchCallback.
 */
package com.syvitia.app.live.ui.search.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.List;

public interface LiveSearchView extends ActivityPresenter {
    void searchLive(String kwd, int action);

    interface LiveSearchCallback {
        void onError(int errorCode);

        void onLiveListLoaded(List<LiveListBean> beans, boolean hasMore);
    }
}
