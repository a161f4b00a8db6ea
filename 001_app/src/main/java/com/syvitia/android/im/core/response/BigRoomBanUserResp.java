/*
 * Holds only the ban's end time, as a long.
 */
package com.syvitia.android.im.core.response;

public class BigRoomBanUserResp extends Response {
    public long iBanEndTime;
}
