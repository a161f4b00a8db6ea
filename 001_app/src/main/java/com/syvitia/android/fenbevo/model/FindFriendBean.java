/*
 * Plain data holder for one row of a find-friend list.
 */
package com.syvitia.android.fenbevo.model;

public class FindFriendBean {
	public static final int POSSIBLE_LIKE_TYPE   =   1;
	public static final int GAME_PERSON_TYPE     =   2;
	public static final int TITLE_TYPE           =   3;
	public static final int DIVIDE_TYPE          =   4;
	/**
	 * Holds one of the four *_TYPE constants above, including DIVIDE_TYPE.
	 */
	public int type;//1：可能认识 2：游戏界友人 3：类型
	public String title;
	public String userName;
	public String headImgUrl;
	public int itemIndex;
	public String nickName;
}
