/*
 * Modifies many collections at once; the id list and the tag change list each travel with their
 * own count field.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.ModTagItem;

public class BatchModCollectionReq extends Request {
    public long iColIdCount;
    public long iCollectionModType;
    public long iModTagListCount;
    public long[] piColIdList;
    public ModTagItem[] ptModTagList;
}
