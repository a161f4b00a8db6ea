/*
 * Two RecommendGroupsItem lists, focus groups and other groups, each paired with its own int next
 * skip.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.RecommendGroupsItem;

public class QueryRecommendGroupsResponse extends Response {
    public int iFocusGroupNextSkip;
    public int iOtherGroupNextSkip;
    public RecommendGroupsItem[] ptFocusGroupList;
    public RecommendGroupsItem[] ptOtherGroupList;
}
