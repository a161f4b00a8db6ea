/*
 * Response to a gag action, reporting the target, studio, operation, expiry, duration and admin.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class DisableSendMsgResponse extends JniResponse{
	public int GagUin;	     //禁言用户账号
	/**
	 * StudoiId is spelled this way, unlike StudioId elsewhere, and Gson matches only this
	 * spelling.
	 */
	public int StudoiId;	 //直播间号
	public int OpType;	     //操作类型，1为禁言，0为取消禁言
	public int GagExpire;	 //禁言过期时间
	public int GagTimeLen;
	public int AdminUin;	 //执行禁言的管理员账号
}
