package com.syvitia.android.im.core.model;

/**
 * A reply under a moment's comment, as the server sends it and as the comment's ptReplyList JSON
 * keeps it.
 */
public class SnsReplyCommentInfo {
	public long iReplyCommentId;
	public String pcUserName;
	public String pcNickName;
	public String pcHeadImg;
	public String pcContent;
	public String pcWithUsername;
	public String pcWithNickname;
	public String pcClientId;
	public long iCreateTime;
	public long iIllegal;
	public long iIdentityFlag;
}
