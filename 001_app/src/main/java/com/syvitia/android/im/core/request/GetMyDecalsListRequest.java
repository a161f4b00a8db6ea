/*
 * Pages a user's own decals from a start index, count per request.
 */
package com.syvitia.android.im.core.request;

public class GetMyDecalsListRequest extends Request {
    public long iCountPerReq;
    public long iStartIdx;
    public String pcUserName;
}
