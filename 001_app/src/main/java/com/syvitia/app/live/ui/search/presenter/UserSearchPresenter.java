/*
 * Presenter for paged user search. searchUsers maps the action to a page and sends a paged search
 * with type 4 and a page mark of 0. It turns the anchors and normal users of the reply into one
 * LiveUserBean list for the callback.
 */
package com.syvitia.app.live.ui.search.presenter;

import com.syvitia.android.im.core.model.LiveAnchorsUserInfo;
import com.syvitia.android.im.core.model.LiveNormalUserInfo;
import com.syvitia.android.im.core.model.LiveUserInfoList;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.search.contract.UserSearchView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户搜索Presenter
 */
public final class UserSearchPresenter extends PresenterDelegate implements UserSearchView {
    /**
     * Receives the results; nothing else is kept between calls, so each page request stands alone.
     */
    UserSearchCallback callback;

    public UserSearchPresenter(UserSearchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void searchUsers(String kwd, final int action) {
        // Uses SearchPresenter's shared page size of 15.
        final int pageSize = SearchPresenter.pageSize;
        // Action 0 gives page 0; any other action gives action / pageSize + 1, e.g. 15 gives 2 and
        // 30 gives 3.
        int page = action == 0 ? 0 : (action / pageSize) + 1;
        CoreModuleHolder.getInstance().checkNetwork();
        // The page mark is always 0 here, unlike LiveSearchPresenter, which resends the mark of
        // its last response.
        LiveModule.searchLivePaged(kwd, 4, page, pageSize,0l, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object data) {
                SearchLiveResp resp = (SearchLiveResp) data;
                if (ret != 0) {
                    callback.onError(ret);
                } else {
                    LiveUserInfoList liveUserInfoList = resp.tUserInfoList;
                    List<LiveUserBean> dataList = new ArrayList<>();
                    // Anchors come first, then normal users, and each bean has either anchor or
                    // normal set.
                    if (liveUserInfoList.ptAnchorList != null && liveUserInfoList.ptAnchorList.length > 0) {
                        for (LiveAnchorsUserInfo value : liveUserInfoList.ptAnchorList) {
                            LiveUserBean item = new LiveUserBean();
                            item.anchor = value;
                            dataList.add(item);
                        }
                    }
                    if (liveUserInfoList.ptNormalList != null && liveUserInfoList.ptNormalList.length > 0) {
                        for (LiveNormalUserInfo value : liveUserInfoList.ptNormalList) {
                            LiveUserBean item = new LiveUserBean();
                            item.normal = value;
                            dataList.add(item);
                        }
                    }
                    boolean hasMore = false;
                    if (dataList.size() < pageSize) {
                        hasMore = true;
                    }
                    callback.onUserListLoaded(dataList, hasMore);
                }
            }
        });
    }
}
