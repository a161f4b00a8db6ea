package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FollowContact;

/**
 * Following page: FollowContact list, total and new-following counts, and a long next skip.
 */
public class GetFollowingUserResponse extends Response {
    public long iNewFollowingUserCount;
    public long iNextSkip;
    public long iTotalCount;
    public FollowContact[] ptList;
}
