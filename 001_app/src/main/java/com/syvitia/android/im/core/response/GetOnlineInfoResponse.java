/*
 * Online state as an int, with contact relation, function switch and update time.
 */
package com.syvitia.android.im.core.response;

public class GetOnlineInfoResponse extends Response {
    public long iContactRelation;
    public long iFuncSwitch;
    public int iOnline;
    public long iUpdateTime;
}
