package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.android.im.core.model.SearchAskItem;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

/**
 * Search ask list view
 */
public interface SearchView extends ActivityPresenter{

    /**
     * Callback for the ask search
     */
    interface SearchCallback{

        /**
         * Callback when the ask search datas load completed
         * @param keyWord Searched keyword
         * @param loadMore Load more or not
         * @param errorCode errorCode
         * @param askIdList Found asks
         * @param hasMore Has more data or not
         */
        void onSearchResult(String keyWord, boolean loadMore, int errorCode, List<SearchAskItem> askIdList, boolean hasMore);

    }

}
