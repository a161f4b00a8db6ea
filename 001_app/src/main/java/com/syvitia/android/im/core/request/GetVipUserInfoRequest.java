package com.syvitia.android.im.core.request;

/**
 * Request payload with two user name Strings, a public user's and a plain one.
 */
public class GetVipUserInfoRequest extends Request {
    public String pcPubUserName;
    public String pcUserName;
}
