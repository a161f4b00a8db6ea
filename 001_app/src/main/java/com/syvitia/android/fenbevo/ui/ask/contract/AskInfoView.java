package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * Ask list view
 */
public interface AskInfoView extends ActivityPresenter{

    /**
     * Set whether load more is enabled
     */
    void setLoadMoreEnabled(boolean visible);

    /**
     * Callback for AskInfoPresenter
     */
    interface AskInfoCallback{

        /**
         * Callback when the ask infos load completed
         * @param errorCode errorCode
         * @param askInfos Infos of the asks
         * @param loadMore Load more or not
         * @param hasMore Has more data or not
         */
        void onAskInfosLoaded(int errorCode, List<AskInfo> askInfos, boolean loadMore, boolean hasMore);

    }

}
