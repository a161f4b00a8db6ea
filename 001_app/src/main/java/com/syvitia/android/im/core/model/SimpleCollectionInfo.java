/*
 * Six longs and one int, iCommentCount, all 0 until set.
 */
package com.syvitia.android.im.core.model;

public class SimpleCollectionInfo {
    public long iAwardCount;
    public long iAwardFlag;
    public long iCollectionId;
    public int iCommentCount;
    public long iDelFlag;
    public long iLikeCount;
    public long iLikeFlag;
}
