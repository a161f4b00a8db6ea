/*
 * Groups one game's cards with its name, id and icon; the count is kept separately.
 */
package com.syvitia.android.im.core.model;

public class GameCardArray {
	public int iCount;
	public String pcGameName;
	public long iGameBelongId;
	public String pcGameIcon;
	public GameCardItem[] ptGameCardList;
}
