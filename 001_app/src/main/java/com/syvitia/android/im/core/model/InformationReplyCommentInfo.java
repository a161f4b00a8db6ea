/*
 * One reply to a comment: the author, the user replied to, the content, the creation time and the
 * client id.
 */
package com.syvitia.android.im.core.model;

//评论回复信息
public class InformationReplyCommentInfo {
	public long iReplyCommentId;
	public String pcUserName;
	public String pcNickName;
	public long iIdentityFlag;//身份标记
	public String pcHeadImg;
	public String pcWithUsername;
	public String pcWithNickname;
	public String pcContent;
	public long iCreateTime;
	public long iUin;
	public String pcClientId;

}
