/*
 * Presenter contract for loading ask entries for an information id and language, either as a first
 * page or as the next page.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface AskListView extends ActivityPresenter {
    void loadAskList(long infoId, String language, boolean isLoadMore);

    interface AskListCallback {
        /**
         * In AskListPresenter the first argument carries the error code, and the list is null on
         * failure.
         */
        void onAskListLoaded(int position, ArrayList<AskInfo> askInfos, boolean isLoadMore, boolean state);
    }
}
