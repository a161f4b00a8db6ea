/*
 * Login result: uin, user name, session key, registration type, link id, head image URL, user
 * status, system time, function flags, live server, web and cover URLs, and feature switches.
 */
package com.syvitia.android.im.core.response;

public class GuestLoginResponse extends Response {
    public long iUin;
    public String pcUserName;
    /**
     * Raw bytes, null until assigned.
     */
    public byte[] sSessionKey;
    public long iRegType;
    public String pcLinkId;
    public String pcSmallHeadImgUrl;
    public long iUserStatus;
    public long iSysTime;
    public long iFuncFlag;
    public String pcLiveSvrUrl;
    public String pcLiveWebUrl;
    public String pcLiveCover;
    public long iOpenLive;
    public long iUseSkinFunc;
    public long iGetUserAppSwitch;
}
