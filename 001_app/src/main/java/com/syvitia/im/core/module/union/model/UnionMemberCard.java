package com.syvitia.im.core.module.union.model;

/**
 * Union Member Card
 */
public class UnionMemberCard {

    /**
     * Display name, kept apart from nickName, which holds the member's alias in the group.
     */
    public String displayName;

    /**
     * 	群成员别名
     */
    public String nickName;

    /**
     * 	群成员用户名
     */
    public String userName;

	/**
	 * 群成员小头像URL
	 */
	public String pcSmallHeadUrl;

    /**
     * 群成员头衔描述
     */
    public String pcTitleInfo;

    /**
     * 	群id
     */
    public long roomId;
}
