package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CommodityItem;

/**
 * Commodity page: CommodityItem list, a long count and an int next skip.
 */
public class GetCommodityListResp extends Response {
    public long iCommodityCount;
    public int iNextSkip;
    public CommodityItem[] ptCommodityList;
}
