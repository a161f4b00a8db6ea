/*
 * Report totals for one game, held as plain long values.
 */
package com.syvitia.android.im.core.response;

public class GetCommunityReportInfoResponse extends Response {
	public long							iGameId;                  //游戏ID
	public long							iReportSnsCount;          //视频及帖子举报信息总数
}
