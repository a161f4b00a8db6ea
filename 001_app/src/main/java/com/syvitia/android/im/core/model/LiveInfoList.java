/*
 * Pairs a list of live rooms with a list of history videos; both arrays start null.
 */
package com.syvitia.android.im.core.model;

public class LiveInfoList {
    public GameLiveRoomItem[] ptRoomList;
    public HistoryVideoItem[] ptVideoList;
}
