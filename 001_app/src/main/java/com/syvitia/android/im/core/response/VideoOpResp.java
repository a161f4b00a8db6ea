/*
 * Result of one operation on a video, naming the video, room, comment and reply, with the like
 * count, operation type, report reason and client key.
 */
package com.syvitia.android.im.core.response;

public class VideoOpResp  extends Response{
	/**
	 * 视频Id
	 */
	public long	iVideoId;
	
	/**
	 * 视频所在房间Id
	 */
	public long	iRoomId;

	
	/**
	 * 评论Id
	 */
	public long	iCommentId;

	
	/**
	 * 回复评论Id
	 */
	public long	iReplyCommentId;

	
	/**
	 * 点赞数（包括客户端点赞的）
	 */
	public long	iLikeCount;

	
	/**
	 * 0:取消点赞,1:点赞,2:评论,3:回复,4:举报
	 */
	public long	iOpType;
	
	/**
	 * 举报原因
	 */
	public long	iReportReason;
	
	/**
	 * 客户端Key
	 */
	public String	pcClientId;

}
