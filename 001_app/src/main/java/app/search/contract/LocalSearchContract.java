/*
 * Declares one local search call, which takes a search type, keyword, chat target, time and two
 * flags, and the Callback that receives the keyword, an append flag and the SearchBean results.
 */
package app.search.contract;

import app.lifecycle.delegate.ActivityDelegate;

import com.syvitia.android.fenbevo.ui.search.model.LocalSearchType;
import com.syvitia.android.fenbevo.ui.search.model.SearchBean;

import java.util.List;

/**
 * 本地搜索 Contract
 */
public interface LocalSearchContract extends ActivityDelegate {

    /**
     * 执行搜索
     */
    void search(LocalSearchType searchType, String keyword, String chatTarget, long searchTime, boolean isExpand, boolean isSearchAllLog);

    /**
     * 搜索结果回调
     */
    interface Callback {
        void onResult(String keyword, boolean isAppendList, List<SearchBean> results);
    }
}
