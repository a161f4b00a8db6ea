/*
 * Holds one chat room notice with its creator, timestamps, title, image URLs, text and numeric
 * flags; no nested objects are allocated.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomNotice {
	public long iChatRoomId;
	public long iNoticeId;
	public String pcCreator;
	public String pcNickName;
	public long iCreateTime;
	public long iUpdateTime;
	public String pcTitle;
	public String pcOrigImgUrl;
	public String pcBigImgUrl;
	public String pcContent;
	public long iBeTop;
	public String pcNoticeImgID;
	public long iSequence;
	public long iFlag;
}
