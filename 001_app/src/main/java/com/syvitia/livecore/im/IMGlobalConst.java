/*
 * Shared constants for the live-room IM layer: message status, follow state, message data types
 * grouped by numeric band, chat message kinds, mute switches, client message ids and guard tiers.
 * Data types fall into bands: single digits for user content, 10000s for simulated or system
 * notices, 20000s for studio events and 21000s for gift packs and guard purchases.
 */
package com.syvitia.livecore.im;

public class IMGlobalConst {

    /**
     * Success is 0 and failure is -1, which lines up with MM_OK and MM_ERR_SYS in ErrCodeMsg.
     */
    public static final int MSG_STATUS_OK = 0; //成功
    public static final int MSG_STATUS_FAIL = -1; // 失败


    /**
     * 1 means followed and 0 means not followed. No other values are defined.
     */
    public static final int STATUS_FOLLOW = 1; // 关注
    public static final int STATUS_UNFOLLOW = 0; // 取消关注

    /**
     * The user-content data types are consecutive, from 1 to 5.
     */
    public static final int MM_DATA_TEXT = 1;//文字消息
    public static final int MM_DATA_SENDGIFT = 2;//送礼物
    public static final int MM_DATA_FLYMSG = 3;//飞屏消息
    public static final int MM_DATA_SENDCHARM = 4;//发送魅力值
    public static final int MM_DATA_TAKESEAT = 5;//抢座

    /**
     * The 10000s band runs from 10001 to 10008 with no gaps.
     */
    public static final int MM_DATA_IMITATE_MEMBERIN   =     10001;//模拟多人进入
    public static final int MM_DATA_IMITATE_MEMBEROUT  =     10002;//模拟多人退出
    public static final int MM_DATA_LIVESTATUS_CHANGE  =     10003;//推流端状态发生改变
    public static final int MM_DATA_SHARE_STUDIO       =     10004;//通知转播主播分享直播间
    public static final int MM_DATA_FOCUS_ANCHORS      =     10005;//新用户关注主播
    public static final int MM_DATA_NEWLIVENOTICE      =     10006;//开播提醒
    public static final int MM_DATA_CHANGERESOLUTION   =     10007;//切换分辨率
    public static final int MM_DATA_BATCHMEMBERINOUTINFO	= 10008;	//批量进出的列表

    /**
     * Studio events use the 20000s band. 20014 and 20016 to 20018 are unused, and 20000 is
     * declared further down.
     */
    public static final int MM_DATA_STUDIO_STOP		= 20001;		//结束直播
    public static final int MM_DATA_STUDIO_MEMBERIN	= 20002;		//进入直播
    public static final int MM_DATA_STUDIO_MEMBEROUT	= 20003;		//离开直播
    public static final int MM_DATA_STUDIO_FOCUSCHANGE	= 20004;	//主播关注变化

    public static final int MM_DATA_STUDIO_GAGUSER		= 20005;	//禁言
    public static final int MM_DATA_STUDIO_KICKOUTUSER	= 20006;	//踢人
    public static final int MM_DATA_STUDIO_FORCECLOSE	= 20007;	//直播间被强制关闭
    public static final int MM_DATA_STUDIO_MULTICLIENT	= 20008;	//同一账号在其他客户端进入直播间
    public static final int MM_DATA_STUDIO_FOCUSLIVESTATE= 20009;	//关注主播的直播状态改变
    public static final int MM_DATA_STUDIO_BROADCAST_SYS=  20010;	//系统广播消息
    public static final int MM_DATA_STUDIO_BROADCAST_USER= 20011;	//用户在直播间发送消息
    public static final int MM_DATA_STUDIO_USER_EXP_UPDATE=20012;	//直播间用户等级变化
    public static final int MM_DATA_STUDIO_PHPSVRMSG= 		20013;	//服务器推送消息
    public static final int MM_DATA_STUDIO_GIFT= 			20015;	//收到礼物
    public static final int MM_DATA_STUDIO_ASSIGN_ADMIN= 	20019;	//设置房间管理员
		//警告用户，该用户发言超标
		public static final int MM_DATA_STUDIO_WARNING                =   20030;
	

	//---------------- 礼包相关 ---------------------
	public static final int MM_DATA_REDPKG_NOITFY    		= 21001;
	public static final int MM_DATA_REDPKG_SNAPPEDUP    	= 21003;
	public static final int MM_DATA_REDPKG_GET    		= 21004;



	/**
	 * Shares the 21000s band with the gift pack types above.
	 */
	public static final int MM_DATA_BUY_GUARD = 21002;


	/**
	 * Belongs at the start of the 20000s studio band even though it is declared here.
	 */
	public static final int MM_DATA_STUDIO_START		= 20000;		//开始直播



	/**
	 * These values 1 to 7 overlap the MM_DATA_ numbers 1 to 5. Keep the two sets in separate
	 * fields.
	 */
	public static final int CHAT_MSGTYPE_TEXT = 1; //文本
	public static final int CHAT_MSGTYPE_SYSTEM = 2; //系统
	public static final int CHAT_MSGTYPE_UPGRADE = 3; //升级
	public static final int CHAT_MSGTYPE_GIFT = 4; //礼物
	public static final int CHAT_MSGTYPE_SHARE = 5; //分享
	public static final int CHAT_MSGTYPE_FOLLOW = 6; //关注
	public static final int CHAT_MSGTYPE_CASE = 7;

	/**
	 * OFF is 1 and ON is 0.
	 */
	public static final int MSG_DISABLESEND_OPTYPE_OFF = 1;
	public static final int MSG_DISABLESEND_OPTYPE_ON = 0;



	/**
	 * String ids that tag messages by kind. Each value is a fixed literal, so any comparison
	 * depends on the exact spelling.
	 */
	public static final String MSG_CLIENT_ID_TEXT = "IGG_TEXT";//文本
	public static final String MSG_CLIENT_ID_AUTHOR_UPGRADE = "IGG_AUTHOR_UPGRADE";
	public static final String MSG_CLIENT_ID_USER_UPGRADE = "IGG_USER_UPGRADE";
	public static final String MSG_CLIENT_ID_DISABLE_OFF = "IGG_DISABLE_OFF";//关闭禁言
	public static final String MSG_CLIENT_ID_DISABLE_ON = "IGG_DISABLE_NO";//开启禁言
	public static final String MSG_CLIENT_ID_CHARM = "IGG_CHARM";//魅力值
	/**
	 * The string value is the constant's own name and has no IGG_ prefix.
	 */
	public static final String MSG_CLIENT_ID_GUARDBUY = "MSG_CLIENT_ID_GUARDBUY";//购买守护


	/* 守护 */
	public static final int GUARD_VIP =1;//VIP
	public static final int GUARD_NORMAL =0;//普通守护

}
