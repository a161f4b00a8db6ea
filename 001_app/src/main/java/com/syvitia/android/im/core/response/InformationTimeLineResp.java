/*
 * A page of InformationObject entries and BannerItem banners, with skip, next skip, newest time
 * and the user's total info count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BannerItem;
import com.syvitia.android.im.core.model.InformationObject;

public class InformationTimeLineResp extends Response {
    public long iNewestTime;
    public int iNextSkip;
    public long iSkip;
    public long iUserTotalInfoCount;
    public BannerItem[] ptBannerList;
    public InformationObject[] ptInformationList;
}
