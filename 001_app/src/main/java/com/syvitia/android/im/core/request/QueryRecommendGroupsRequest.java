package com.syvitia.android.im.core.request;

/**
 * Recommendation payload with separate skip and take pairs for focus groups and for other groups.
 */
public class QueryRecommendGroupsRequest extends Request {
    public long iFocusGroupSkip;
    public long iFocusGroupTake;
    public long iOtherGroupSkip;
    public long iOtherGroupTake;
}
