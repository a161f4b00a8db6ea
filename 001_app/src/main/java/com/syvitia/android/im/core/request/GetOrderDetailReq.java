/*
 * Request payload pairing a numeric commodity id with an order id held as a String.
 */
package com.syvitia.android.im.core.request;

public class GetOrderDetailReq extends Request {
    public long iCommodityId;
    public String llOrderId;
}
