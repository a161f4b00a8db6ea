/*
 * One ranking row: a user's identity plus album and unused-card counts.
 */
package com.syvitia.android.im.core.model;

public class CardRankItem {
	public String pcUserName;
	public String pcNickName;
	public String pcHeadImg;
	public long iCollectedAlbumCount;
	public long iUnUseCardCount;

}
