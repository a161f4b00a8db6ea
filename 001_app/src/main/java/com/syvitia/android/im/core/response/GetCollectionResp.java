package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CollectionInfo;

/**
 * One CollectionInfo, created empty at construction.
 */
public class GetCollectionResp extends Response {
    public CollectionInfo tCollectionInfo = new CollectionInfo();
}
