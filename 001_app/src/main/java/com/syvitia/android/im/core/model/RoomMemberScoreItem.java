/*
 * Score of one room member, keyed by user name.
 */
package com.syvitia.android.im.core.model;

public class RoomMemberScoreItem {
	public String	pcUserName;
	public int	iScore;

}
