package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.ModTagItem;

/**
 * Collection edit payload: collection id, mod type, content text and a tag item list.
 */
public class ModCollectionReq extends Request {
    public long iCollectionId;
    public long iCollectionModType;
    /**
     * Set by the caller apart from ptModTagList; nothing here derives it from the array.
     */
    public long iModTagListCount;
    public String pcModContent;
    public ModTagItem[] ptModTagList;
}
