/*
 * A list of GameLiveRoomItem rooms and a list of HistoryVideoItem videos, with a video count and
 * end and recommend flags; both arrays default to null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameLiveRoomItem;
import com.syvitia.android.im.core.model.HistoryVideoItem;

public class GetLiveListResponse extends Response {
    public long iEndFlag;
    public long iRecommendFlag;
    public long iVideoCount;
    public GameLiveRoomItem[] ptRoomList;
    public HistoryVideoItem[] ptVideoList;
}
