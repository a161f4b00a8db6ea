/*
 * Pairs a shared item id with the return code for its deletion.
 */
package com.syvitia.android.im.core.model;

public class DelChatRoomShareItem {
	public int iRet;
	public long iItemId;

}
