/*
 * Pairs a member's user name with a long status code.
 */
package com.syvitia.android.im.core.model;

public class WartimeMemberStatus {
    public long iStatus;
    public String pcUserName;
}
