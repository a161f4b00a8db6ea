/*
 * Pages the commodity list by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetCommodityListReq extends Request {
    public long iSkip;
    public long iTake;
}
