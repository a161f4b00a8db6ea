/*
 * Declares a search presenter contract: search takes a type, keyword, conversation and paging
 * arguments and reports matches through SearchResultCallback, while isTipShown and markTipShown
 * read and set a one-time tip flag.
 */
package com.syvitia.android.fenbevo.ui.search.presenter;

import com.syvitia.android.fenbevo.model.SearchBean;
import com.syvitia.android.fenbevo.ui.search.LocalSearchType;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface SearchPresenter extends ActivityPresenter {

    interface SearchResultCallback {
        void onSearchResult(String searchKey, boolean isLoadMore, List<SearchBean> results);
    }

    /**
     * @param type             搜索类型
     * @param keyword          关键字，不允许为null
     * @param isLoadMore       是否加载更多聊天记录
     */
    void search(LocalSearchType type, String keyword, String conversationId, long msgId, boolean isLoadMore);

    boolean isTipShown();

    void markTipShown();
}
