package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CommunityAdminInfo;

/**
 * Page of CommunityAdminInfo entries with a long count and an int next skip.
 */
public class CommunityAdminGetResponse extends Response {
    public long iCount;
    public int iNextSkip;
    public CommunityAdminInfo[] ptList;
}
