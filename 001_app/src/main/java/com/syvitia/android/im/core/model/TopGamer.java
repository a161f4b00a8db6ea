package com.syvitia.android.im.core.model;

/**
 * A top gamer (talent) of a game, as the server lists it.
 */
public class TopGamer {
	public String pcUserName;
	public String pcNickName;
	public String pcSmallImgUrl;
	public String pcIntroduce;
	public long iSex;
	/** 0: not followed by the current user. */
	public long iFollowed;
	public long iFollowingCount;
	/** Whether the gamer follows the current user. */
	public long iFollowing;
	/** Why the gamer is recommended. */
	public String pcReason;
	/** Count for ptTagInfo. */
	public long iTagCount;
	public TopGamerTag[] ptTagInfo;
}
