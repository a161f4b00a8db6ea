/*
 * Response subclass for a voip sync: the room's id, type, status and group type, a position count,
 * the caller user name, room and SDK keys, and a CmdList that starts as a new instance.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CmdList;

public class VoipSyncResp extends Response {
    public long iGroupType;
    public long iPositionCount;
    public long iRoomId;
    public long iRoomStatus;
    public long iRoomType;
    public String pcCallerUserName;
    public String pcRoomKey;
    public String pcSdkKey;
    public CmdList tCmdList = new CmdList();
}
