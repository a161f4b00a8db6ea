/*
 * Live search results: one exact GameLiveRoomItem, a LiveInfoList and a LiveUserInfoList, all
 * three allocated up front so they start non-null, with a result type, live and user totals and a
 * live page mark.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.LiveInfoList;
import com.syvitia.android.im.core.model.LiveUserInfoList;

public class SearchLiveResp extends Response {
    public long iLivePageMark;
    public long iLiveTotalCount;
    public long iSearchResultType;
    public long iUserTotalCount;
    public GameLiveRoomItem tExactLiveInfo = new GameLiveRoomItem();
    public LiveInfoList tLiveInfoList = new LiveInfoList();
    public LiveUserInfoList tUserInfoList = new LiveUserInfoList();
}
