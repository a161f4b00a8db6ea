package com.syvitia.im.core.module.contact.model;

import com.syvitia.android.im.core.model.FollowContact;

/**
 * 关注列表
 *
 */
public class FollowWrapper {
    /** 总关注人数 */
    public long totalUser;
    /**
     * Paging offset for the next follow-list request.
     */
    public long iSkip;
    public FollowContact[] list;
    /** New followers since the last look, as the following-list answer reports them. */
    public long iNewFollowingUserCount;
}
