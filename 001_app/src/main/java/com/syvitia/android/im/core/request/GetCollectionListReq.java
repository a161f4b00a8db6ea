/*
 * Pages collections by min and max id, last update time and page count.
 */
package com.syvitia.android.im.core.request;

public class GetCollectionListReq extends Request {
    public long iLastUpdateTime;
    public long iMaxId;
    public long iMinId;
    public long iPageCount;
}
