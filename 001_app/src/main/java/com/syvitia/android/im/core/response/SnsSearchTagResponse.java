/*
 * Response subclass for a tag search: a hit count, the skip value iNextSkip, matched SnsUserTag
 * entries and a second SnsUserTag list, ptRecommedTagList.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsUserTag;

public class SnsSearchTagResponse extends Response {
    public long iHitCount;
    public int iNextSkip;
    public SnsUserTag[] ptList;
    public SnsUserTag[] ptRecommedTagList;
}
