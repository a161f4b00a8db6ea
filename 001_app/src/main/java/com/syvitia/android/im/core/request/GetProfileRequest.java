/*
 * Profile lookup for one user name, with a friend flag and a last request time.
 */
package com.syvitia.android.im.core.request;

public class GetProfileRequest extends Request{
	public String pcUserName;
	/**
	 * 0:陌生人,1:好友
	 */
	public long iFriend;
    public long iLastReqTime;
}
