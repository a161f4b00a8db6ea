package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FollowContact;

/**
 * Followed users page: FollowContact list, a total count and a long next skip.
 */
public class GetFollowedUserResponse extends Response {
    public long iNextSkip;
    public long iTotalCount;
    public FollowContact[] ptList;
}
