/*
 * Pages a user's decal list from a start index, count per request.
 */
package com.syvitia.android.im.core.request;

public class GetDecalsListInfoRequest extends Request {
    public long iCountPerReq;
    public long iReserve;
    public long iStartIdx;
    public String pcUserName;
}
