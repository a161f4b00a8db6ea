package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BannerItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class InformationTimeLineResp extends Response {
    public long iNewestTime;
    public int iNextSkip;
    public int iSkip;
    public long iUserTotalInfoCount;
    public BannerItem[] ptBannerList;
    public SKBuiltinString_t[] ptInformationList;
}
