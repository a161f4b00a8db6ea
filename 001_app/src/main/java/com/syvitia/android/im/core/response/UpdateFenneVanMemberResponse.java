/*
 * Response subclass that carries iFenneVanId and the value iMemberFuncSwitchStatus.
 */
package com.syvitia.android.im.core.response;

public class UpdateFenneVanMemberResponse extends Response {
    public long iFenneVanId;
    public long iMemberFuncSwitchStatus;
}
