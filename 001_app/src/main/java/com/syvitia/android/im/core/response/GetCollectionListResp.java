package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CollectionInfo;

/**
 * Collection list with a count, space used and total space, server update time and a reload flag.
 */
public class GetCollectionListResp extends Response {
    public long iCostSpace;
    public long iCount;
    public long iNeedReLoad;
    public long iSvrLastUpdateTime;
    public long iTotalSpace;
    public CollectionInfo[] ptCollectionList;
}
