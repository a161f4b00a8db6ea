/*
 * Only a SimpleCollectionInfo array, so its length is the only count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SimpleCollectionInfo;

public class BatchGetSimpleCollectionInfoResponse extends Response {
    public SimpleCollectionInfo[] ptList;
}
