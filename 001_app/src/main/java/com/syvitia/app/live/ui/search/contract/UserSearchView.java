/*
 * Contract for paged user search: searchUsers loads anchors and normal users for a keyword, and
 * UserSearchCallback receives the list or an error code.
 */
package com.syvitia.app.live.ui.search.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveUserBean;

import java.util.List;

public interface UserSearchView extends ActivityPresenter {
    /**
     * 加载搜索的主播和用户
     *
     * @param kwd    搜索关键字
     */
    void searchUsers(String kwd, int action);

    interface UserSearchCallback {
        void onError(int errorCode);

        void onUserListLoaded(List<LiveUserBean> beans, boolean hasMore);
    }
}
