/*
 * One skin for a game: purchase state, price, two latest-version records allocated at
 * construction, and per-language attributes with a separate count.
 */
package com.syvitia.android.im.core.model;

public class Skin {
	public long	iSkinId;
	public long	iGameId;
	
	public long	iPurchased;
	public long	iPrice;
	
	public SkinVersion	tLatest = new SkinVersion();
	public SkinVersion	tLatestForApp = new SkinVersion();

	public long	iAttrCount;
	public SkinByLang[]	ptAttrList;

}
