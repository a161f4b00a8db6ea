/*
 * Pages a user's following users by skip and take, with a last request time.
 */
package com.syvitia.android.im.core.request;

public class GetFollowingUserRequest extends Request {
    public String pcUserName;
    public long iSkip;
    public long iTake;
    public long iLastReqTime;
}
