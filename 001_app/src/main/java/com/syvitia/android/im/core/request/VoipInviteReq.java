/*
 * Invites users to a call room. Recipients are SKBuiltinString_t entries, and iInviteUserCount is
 * kept apart from the array's length.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class VoipInviteReq extends Request {
    public long iInviteType;
    public long iInviteUserCount;
    public long iNetType;
    public long iRoomId;
    public String pcRoomKey;
    public SKBuiltinString_t[] ptToUserNameList;
}
