/*
 * Pairs a user with the card drawn; the card object is pre-allocated.
 */
package com.syvitia.android.im.core.model;

public class DrawCardInfo {
	public String pcUserName;
	public String pcNickName;
	public CardInfo tCardInfo;

	public DrawCardInfo() {
		tCardInfo = new CardInfo();
	}
}
