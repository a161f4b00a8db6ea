/*
 * Presenter for the main search screen. loadHotTags first logs in, then gives the view the locally
 * stored hot tags and the user's recent tags. After that it fetches hot keywords from the server,
 * saves them through LiveCore and passes them on. search records the keyword as a recent search,
 * runs a single-page live search and splits the reply into a room-and-video list and a user list.
 * Each result is dropped when view is null.
 */
package com.syvitia.app.live.ui.search.presenter;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.im.core.model.LiveAnchorsUserInfo;
import com.syvitia.android.im.core.model.LiveInfoList;
import com.syvitia.android.im.core.model.LiveNormalUserInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.response.GetLiveHotSearchResp;
import com.syvitia.android.im.core.response.SearchLiveResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.login.LiveLoginHelper;
import com.syvitia.app.live.ui.search.contract.SearchView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.live.LiveModule;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.im.core.module.live.model.LiveUserBean;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.db.dao.model.LiveSearchMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Presenter
 */
public final class SearchPresenter extends PresenterDelegate implements SearchView {
    /**
     * Page size for searches, also read by LiveSearchPresenter and UserSearchPresenter; as a
     * non-final static, changing it changes all three.
     */
    public static int pageSize = 15;
    SearchView.SearchViewCallback view;
    /**
     * The most recent tags that getRecentTags loads.
     */
    private int recentTagLimit = 10;

    public SearchPresenter(SearchView.SearchViewCallback view) {
        this.view = view;
    }

    @Override
    public void loadHotTags() {
        // Nothing is loaded until login succeeds; on failure only onTagsLoadFailed is sent, and no
        // network request is made.
        LiveLoginHelper.loginWithCallback(getAppContext(), false, new LiveLoginHelper.LoginCallback() {
            @Override
            public void onLoginSuccess() {
                //加载标签
                if (view != null) {
                    // Local tags are delivered before the network request starts, so the view has
                    // them while the hot keywords load.
                    List<LiveSearchMode> hots = LiveCore.getInstance().loadSearchHotTag();
                    List<LiveSearchMode> recents = getRecentTags();
                    view.onTagsLoaded(hots, recents);
                }
                //加载关键字
                CoreModuleHolder.getInstance().checkNetwork();
                LiveModule.getLiveHotSearch(new ResultCallback(getApiRecycler()) {
                    @Override
                    public void onResult(int ret, Object response) {
                        GetLiveHotSearchResp resp = (GetLiveHotSearchResp) response;
                        if (ret == 0) {
                            ArrayList<LiveSearchMode> list = new ArrayList<>();
                            // A null key list still counts as success: an empty list reaches the
                            // view and nothing is saved.
                            if (resp.ptKeyList != null) {
                                String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();

                                for (SKBuiltinString_t item : resp.ptKeyList) {
                                    // Null entries are skipped, so the list can be shorter than
                                    // ptKeyList.
                                    if (item != null) {
                                        LiveSearchMode m = new LiveSearchMode();
                                        m.setUsername(username);
                                        m.setContent(item.pcBuff);
                                        m.setType(0);
                                        // Adding the current list size gives each key a distinct,
                                        // rising time in server order: if the clock reads T, the
                                        // first three keys get T, T+1 and T+2.
                                        m.setUpdateTime(System.currentTimeMillis() + list.size());
                                        list.add(m);
                                    }
                                }
                                // The keys are stored before the view hears of them.
                                LiveCore.getInstance().saveSearchInput(list);
                            }
                            if (view != null) {
                                view.onHotKeysLoaded(list);
                            }
                        } else {
                            if (view != null) {
                                view.onHotKeysError(ret);
                            }
                        }
                    }
                });
            }

            @Override
            public void onLoginFailure() {
                if (view != null) {
                    view.onTagsLoadFailed();
                }
            }

        }, getApiRecycler());
    }

    @Override
    public List<LiveSearchMode> getRecentTags() {
        //加载最近搜索标签
        String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        // Loads at most recentTagLimit (10) recent tags for the current user.
        return LiveCore.getInstance().loadSearchRecentTag(username, recentTagLimit);
    }

    @Override
    public void clearRecentTags() {
        LiveCore.getInstance().clearAllSearchTag();
    }

    @Override
    public void search(String kwd) {
        String username = CoreModuleHolder.getInstance().getCurrentUser().getUserName();
        // The keyword is saved as recent input before the request, so it is kept even when the
        // search fails.
        LiveCore.getInstance().saveSearchInput(username, kwd);

        CoreModuleHolder.getInstance().checkNetwork();
        // Unlike the paged presenters, this asks for one page of pageSize items with no page index
        // or page mark.
        LiveModule.searchLive(kwd, pageSize, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int ret, Object data) {
                SearchLiveResp resp = (SearchLiveResp) data;
                if (view != null) {
                    if (ret != 0) {
                        view.onSearchError(ret);
                    } else {
                        // Rooms and videos are numbered as in LiveSearchPresenter: rooms get 1 to
                        // n in roomItemCount, and videos carry n plus their own 1-based
                        // videoItemCount.
                        LiveInfoList liveInfoList = resp.tLiveInfoList;
                        List<LiveListBean> dataList = new ArrayList<>();
                        int liveCount = 0;
                        if (liveInfoList.ptRoomList != null && liveInfoList.ptRoomList.length > 0) {
                            for (GameLiveRoomItem value : liveInfoList.ptRoomList) {
                                LiveListBean item = new LiveListBean();
                                item.roomItem = value;
                                item.roomItemCount = liveCount + 1;
                                dataList.add(item);
                                liveCount++;
                            }
                        }
                        int videoCount = 0;
                        if (liveInfoList.ptVideoList != null && liveInfoList.ptVideoList.length > 0) {
                            for (HistoryVideoItem value : liveInfoList.ptVideoList) {
                                LiveListBean item = new LiveListBean();
                                item.videoItem = value;
                                item.roomItemCount = liveCount;
                                item.videoItemCount = videoCount + 1;
                                dataList.add(item);
                                videoCount++;
                            }
                        }

                        // Anchors are listed before normal users, and each LiveUserBean sets only
                        // anchor or only normal.
                        List<LiveUserBean> userList = new ArrayList<>();
                        if (resp.tUserInfoList.ptAnchorList != null && resp.tUserInfoList.ptAnchorList.length > 0) {
                            for (LiveAnchorsUserInfo value : resp.tUserInfoList.ptAnchorList) {
                                LiveUserBean item = new LiveUserBean();
                                item.anchor = value;
                                userList.add(item);
                            }
                        }
                        if (resp.tUserInfoList.ptNormalList != null && resp.tUserInfoList.ptNormalList.length > 0) {
                            for (LiveNormalUserInfo value : resp.tUserInfoList.ptNormalList) {
                                LiveUserBean item = new LiveUserBean();
                                item.normal = value;
                                userList.add(item);
                            }
                        }

                        // The raw response is passed along with the two built lists.
                        view.onSearchResult(resp, dataList, userList);
                    }
                }
            }
        });
    }

}
