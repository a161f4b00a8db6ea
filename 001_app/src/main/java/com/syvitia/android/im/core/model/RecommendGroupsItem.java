/*
 * One recommended group listing: ids, room name, verification flag, two image urls, member count,
 * owning game and a medals record allocated at construction.
 */
package com.syvitia.android.im.core.model;

public class RecommendGroupsItem {
	public long	iGroupId;
	public String	pcRoomName;
	public int	iNeedVerify;
	public String	pcSmallImgUrl;
	public String	pcBigImgUrl;
	public int	iMemberCount;
	public long	iGameId;
	/**
	 * 游戏名称
	 */
	public String	pcGameName;
	public MedalsInfo	tMedals = new MedalsInfo();

}
