/*
 * Pages game categories by skip and take, with a separate skip and take pair for followed ones and
 * a sequence.
 */
package com.syvitia.android.im.core.request;

public class GetGameCategoryListRequest extends Request {
    public long iFollowSkip;
    public long iFollowTake;
    public long iSeq;
    public long iSkip;
    public long iTake;
    public long iUserNotFollowed;
}
