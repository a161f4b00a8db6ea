/*
 * One comment on a video: author user name, nickname and image url, the comment id, its text and
 * creation time.
 */
package com.syvitia.android.im.core.model;

public class VideoComment {
	public String	pcUserName;
	public String	pcNickName;
	public String	pcSmallImgUrl;
	public int	iCommentId;
	public String	pcContent;
	public long	iCreateTime;
}
