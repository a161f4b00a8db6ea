/*
 * Per-item ModCollectionResult entries for a batch change, with space used, total space and update
 * time.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ModCollectionResult;

public class BatchModCollectionResp extends Response {
    public long iCostSpace;
    public long iTotalSpace;
    public long iUpdateTime;
    public ModCollectionResult[] ptList;
}
