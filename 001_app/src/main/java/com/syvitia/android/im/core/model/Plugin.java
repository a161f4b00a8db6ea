/*
 * One plugin entry: id, owner, urls, offline flag, owning game, per-language attributes whose
 * count is stored apart from the array, and jump settings.
 */
package com.syvitia.android.im.core.model;

public class Plugin {
	public long	iId;
	public String	pcUser;
	public String	pcUrl;
	public String	pcImgUrl;
	public long	iOffline;
	
	/**
	 * 游戏所属Id,如果是含GoldenPai功能的App,GoldenPai功能的iGameBelongId=0
	 */
	public long	iGameBelongId;
	public String	pcGameSmallHeadImgUrl;

	public long	iAttrCount;

	public PluginByLang[]	ptAttrList;
    public long iJumpType;
    public String pcJumpLink;
    public String pcSnsId;
}
