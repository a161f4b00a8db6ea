/*
 * Contract for the main search screen: the presenter loads hot and recent search tags, clears the
 * recent ones and runs a keyword search.
 */
package com.syvitia.app.live.ui.search.contract;

import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.live.model.LiveUserBean;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索view接口
 *
 */
public interface SearchView extends ActivityPresenter {
    /**
     * 加载热门搜索标签，以及加载本地搜索记录
     */
    void loadHotTags();

    /**
     * 获取最近搜索记录
     */
    List<LiveSearchMode> getRecentTags();

    /**
     * 清除最近搜索记录
     */
    void clearRecentTags();

    /**
     * 执行搜索
     *
     * @param kwd keyword
     */
    void search(String kwd);

    /**
     * Receives the results of SearchView calls: hot-key and tag loading report success or failure
     * separately, and a search result carries the raw response together with the room-and-video
     * list and the user list built from it.
     */
    interface SearchViewCallback {
        void onHotKeysError(int errorCode);

        void onHotKeysLoaded(ArrayList<LiveSearchMode> keys);

        void onTagsLoaded(List<LiveSearchMode> hots, List<LiveSearchMode> recents);

        void onTagsLoadFailed();

        void onSearchError(int errorCode);

        void onSearchResult(SearchLiveResp resp, List<LiveListBean> beans, List<LiveUserBean> userBeans);
    }
}
