/*
 * Pairs a user name with an int option code for a friend operation.
 */
package com.syvitia.android.im.core.model;

/**
 * 操作好友
 */
public class FriendOpt {
    public String pcUserName;
    public int iOption;
}
