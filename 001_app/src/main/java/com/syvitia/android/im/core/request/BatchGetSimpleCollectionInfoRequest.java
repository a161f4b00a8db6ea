/*
 * Asks simple info for a batch of collections, sent with the batch count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SimpleCollectionReq;

public class BatchGetSimpleCollectionInfoRequest extends Request {
    public long iCount;
    public SimpleCollectionReq[] ptList;
}
