package com.syvitia.android.im.core.response;

/**
 * Blocks are typed only as Object, so using one as any other type needs a cast.
 */
public class GetFeedRecommendResp extends Response {
    public Object[] ptFeedRecommendBlockList;
}
