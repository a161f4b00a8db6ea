/*
 * Event payload whose action is one of the two constants, with a user name and new follow state.
 */
package com.syvitia.im.core.eventbus.model;

/**
 * 其他页面的是否关注更改通知
 */
public class FollowEvent {
    public static final int FOLLOW_DYNAMIC = 3345;
    public static final int FOLLOW_STATUS_CHANGE = 3346;

    public int action;
    public String userName;
    public boolean isFollow;
}
