/*
 * Details of one order: commodity and face type, status, creation time, point price, discount and
 * discount points, addressee, area, address detail, zip code and telephone, brief image and text,
 * deliver information, name and user remark.
 */
package com.syvitia.android.im.core.response;

public class GetOrderDetailResp extends Response {
    public long fDiscount;
    public long iCommodityType;
    public long iCreateTime;
    public long iDiscountPoints;
    public long iFaceType;
    public long iOrderStatus;
    public long iPointPrice;
    public String pcAddressDetail;
    public String pcAddressee;
    public String pcAreaName;
    public String pcBriefImg;
    public String pcBriefText;
    public String pcDeliverInformation;
    public String pcName;
    public String pcTelephone;
    public String pcUserReMark;
    public String pcZipCode;
}
