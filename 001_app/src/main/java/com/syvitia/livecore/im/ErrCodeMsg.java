/*
 * Integer result codes grouped by where they come from. Client-side sentinels sit near -65535, and
 * connection-state codes are positive values in the 100s. Server errors are negative values down
 * to -225. Social-feed results run from 201 to 212, and group-member operation results from 1 to
 * 12. MM_OK (0) is the only success value. Ranges can share numbers, so the same number can mean
 * different things depending on which call returned it.
 */
package com.syvitia.livecore.im;

public class ErrCodeMsg {

	/**
	 * The client-generated block runs from -65535 to -65532. It sits far below the lowest server
	 * error here (-225), so these codes can't collide with server codes.
	 */
	public static final int IGG_CLI_TIMEOUT = -65535;           //超时
	/**
	 * Has the same value as IGG_CLI__P2P_KEY_DESTROYED below. Code that receives -65532 can't tell
	 * the two apart, and a Java switch can't list both as separate case labels.
	 */
	public static final int IGG_CLI_P2P_KEY_FAIL = -65532;      //P2P密钥获取错误
	public static final int IGG_CLI_TIMEOUT_A_DEATH = -65534;   //A回不来时的超时
	public static final int IGG_ERR_GET_LOCATION = -65533;      //获取位置错误



	/**
	 * These connection-state codes are positive. They stay clear of both the feed results (201 to
	 * 212) and the member results (1 to 12).
	 */
	public static final int IGG_CLI_CONNECT_SERVER_FAIL = 102;    //连接服务器失败
	public static final int IGG_CLI_NET_BREAK = 103;      //连接中断

	public static final int IGG_CLI_NEED_RESEND = 104;    //请求重发
	/**
	 * Same value, -65532, as IGG_CLI_P2P_KEY_FAIL.
	 */
	public static final int IGG_CLI__P2P_KEY_DESTROYED = -65532;      //P2P密钥销毁

	/**
	 * Every other code in the class is nonzero. A test against MM_OK therefore separates success
	 * from every failure listed here.
	 */
	public static final int MM_OK = 0; //成功


	/* 系统错误 */
	public static final int MM_ERR_SYS = -1;    //系统错误
	public static final int MM_ERR_ARG = -2;    //调用的参数不合法
	/**
	 * The values -3 and -5 to -9 are not used anywhere in this class.
	 */
	public static final int MM_ERR_PRIVACY_NOUSER = -4;

	/**
	 * The constants are not in numeric order (-11 comes before -10). Before adding a new code,
	 * search the whole class for a free value.
	 */
	public static final int MM_ERR_NOUSER = -11;  //没有用户

	public static final int MM_ERR_PASSWORD = -10;  //密码错误

	public static final int MM_ERR_ACCESS_DENIED = -12;  //认证被拒绝

	public static final int MM_ERR_NEED_VERIFY = -13; //需要再认证

	public static final int MM_ERR_USEREXIST = -14; //用户已经存在

	public static final int MM_ERR_EMAILEXIST = -15;  //邮件已存在

	public static final int MM_ERR_MOBILE_FORMAT = -26;  //手机格式错误

	public static final int IGG_ERR_MSG_SEND_SELF = -32;  //无法发送消息给自己

	public static final int MM_ERR_BLACKLIST = -33;  //在对方黑名单中

	public static final int MM_ERR_UNBIND_REGBYMOBILE = -25; //通过手机注册帐号后，无法解除手机绑定

	public static final int MM_ERR_VERIFYCODE_UNMATCH = -23; //验证码不匹配

	public static final int MM_ERR_VERIFYCODE_NOTEXIST = -22; //验证码不存在

	public static final int MM_ERR_VERIFYCODE_TIMEOUT = -24; //验证码过期

	public static final int MM_ERR_MOBILE_UNBINDED = -20; //指定的手机号并未绑定到对应的帐号

	public static final int MM_ERR_MOBILE_BINDED = -19; //该手机已绑定到其他帐号

	public static final int MM_ERR_NO_HDHEADIMG = -18; //高清头象不存在

	public static final int IGG_ERR_EMOJI_SEND = -17;  //表情发送有问题
	public static final int MM_ERR_USER_BIND_MOBILE = -21;  //用户手机号暂未绑定

	public static final int MM_ERR_FORBID_LOGIN = -51; //禁止用户登录

	public static final int MM_ERR_MEMBER_TOOMUCH = -42; //群聊成员太多

	public static final int MM_ERR_VERIFYCODE_BAD_NUMBER = -53;    //手机号不合法

	public static final int MM_ERR_VERIFYCODE_BUSY = -54;    //验证码系统繁忙

	public static final int MM_ERR_VERIFYCODE_UNKNOWN_ERR = -55;    //验证码系统未知错误

	public static final int MM_ERR_AUTH_FAIL = -56;    //第三方授权失败

	public static final int MM_ERR_GAG = -57;    //用户被禁言

	public static final int MM_ERR_FB_TOKEN_INVALID = -58;     //第三方授权帐号不合法

	public static final int MM_ERR_PWD_EXIST = -59;    //密码已经存在

	public static final int MM_ERR_NICKNAME_FORMAT = -60;    //昵称不合法

	public static final int MM_ERR_CHATROOMNAME_FORMAT = -61;    //群名不合法

	public static final int MM_ERR_CONTACTCOUNT_MYLIMIT = -62;     //好友总数已达上限

	public static final int MM_ERR_CONTACTCOUNT_OTHERLIMIT = -63;  //对方的好友总数已达上限

	public static final int MM_ERR_CHATROOMCOUNT_MYLIMIT = -64;   //群聊上限

	public static final int MM_ERR_CHATROOMCOUNT_OTHERLIMIT = -65;       //人均群数量达上限

	public static final int MM_ERR_CHATROOMCOUNT_CREATELIMIT = -67; //创群数量达到上限

	/**
	 * -66 is listed after -67. This is another spot where declaration order doesn't follow the
	 * numbers.
	 */
	public static final int MM_ERR_MSG_NOT_EXIST=-66;

	public static final int MM_ERR_NOT_QUALIFIED_CHATROOM_MEMBER=-68;

	/**
	 * -70 is declared before -69. Together with the lines around it, this covers -68 to -70.
	 */
	public static final int MM_ERR_NOT_QUALIFIED_CHATROOM_MEMBER_NOT_ADULT=-70;

	public static final int MM_ERR_NOT_QUALIFIED_CHATROOM_MEMBER_NOT_CHILDREN=-69;

	/**
	 * Uses the negative server-error space, unlike MMSNS_RET_OBJECT_DELETED (211) in the feed
	 * block. A check must use whichever constant matches the range the code came from.
	 */
	public static final int MMSNS_ERR_OBJECT_DELETED = -71;

	/**
	 * -72 and -73 are unused. The P2P block that follows continues from -75.
	 */
	public static final int MM_ERR_USER_OFFLINE = -74; //用户不在线

	/* P2P */
	public static final int MM_ERR_P2P_INVALID = -75; //P2P连接已失效

	public static final int MM_ERR_P2P_BLACKLIST = -76;  //在黑名单中

	public static final int MM_ERR_P2P_NEED_VERIFY_USER = -77;  //需要认证

	public static final int MM_ERR_P2P_VERSION_NOT_SUPPORT = -78; //老版本不支持P2P方式发送离线消息

	public static final int MM_ERR_P2P_VERSION_LOWER = -79; //版本过低

	public static final int MM_ERR_FORBID_CHAT = -80; //禁止聊天

	/**
	 * -82 and -84 are skipped in this stretch of codes.
	 */
	public static final int MM_ERR_ROAM_TIME_LIMIT=-81;

	public static final int MM_ERR_GETGAMEINFO = -83; //获取游戏内部信息失败

	public static final int MM_ERR_VK_TOKEN_INVALID = -85; //VK Token非法

	public static final int MM_CHATROOM_SHAREFILESIZE_LIMIT = -86; //群共享文件总体累积超限

	public static final int MM_CHATROOM_SINGLEFILESIZE_LIMIT = -87; //单个共享文件超限

	public static final int MM_ERR_FB_BIND_ALREADY = -50; //FACEBOOK已经绑定

	public static final int MM_ERR_IS_NOT_OWNER = -43; //不是群主

	/**
	 * Jumps straight from the -80s to -101. Nothing between them is defined.
	 */
	public static final int MM_ERR_TOO_RECPTS = -101; //收件人数过多

	public static final int MM_ERR_ISCHATROOMCONTACT = -49; //已在群里

	public static final int MM_ERR_ADD_SELF = -52; //添加自己为好友

	public static final int MM_ERR_COMMENT_ERR           = -102; // 操作频繁，评审冷却中
	/**
	 * -111 sits between -102 and -103 in the source. The aligned block mixes MM_ and IGG_
	 * prefixes.
	 */
	public static final int IGG_P2PCMD_FILERECVFAIL      = -111;// 接收文件失败
	public static final int MM_ERR_AGE_ULIMITED          = -103; // AGE过大

	public static final int IGG_ERR_EMAIL_NOTEXIST      = -16;  //Email不存在

	/**
	 * -177 and -178 stand on their own. No neighbouring values are defined.
	 */
	public static final int MM_ERR_WRONG_SESSION_KEY = -177; //sessionkey错误

	public static final int MM_ERR_IMG_FORMAT = -178; //图片格式错误

	public static final int MM_ERR_LBSMATCH_COUNT = -38; //还不能摇人

	public static final int MM_ERR_LBSMATCH_INVISIBLE = -37; //设置摇一摇隐身不找人

	public static final int MM_ERR_NOTCHATROOMCONTACT = -35; //不是好友

	public static final int MM_ERR_NEED_VERIFY_USER = -34; //需要验证用户

	/**
	 * -201 to -207 are consecutive. -208 and -209 are unused, and -210 follows.
	 */
	public static final int MM_ERR_FORBID_JOIN_CHATROOM = -201; //禁止进入群聊

	public static final int MM_ERR_CHATROOM_FORBID_PUPIL = -202; //中小学生禁止进群

	public static final int MM_ERR_FORBID_CREATE_CHATROOM = -203; //禁止创建群聊

	public static final int MM_ERR_FORBID_CHATUSER = -204; //禁止与某人聊天

	public static final int MM_ERR_RECALL_TIMEOUT = -205; //超过可以撤回的时间

	public static final int MM_ERR_RECALL_NOTSENDER = -206; //非发送者不允许撤回

	public static final int MM_ERR_RECALL_NOSUPPORT = -207; //不支持撤回操作

	public static final int MM_ERR_LIVE_TOKEN_INVALID = -210; //用户登录态无效

	//-211 豆不足，购买失败
	public static final int IGG_ERR_NO_ENOUGH_COIN = -211;

	//-212 主播豆不足，购买失败
	public static final int IGG_ERR_NO_ENOUGH_BEAN = -212;
	/**
	 * -214 to -216 are declared before -213. Read them as the four values -213 to -216.
	 */
	public static final int IGG_ERR_LIVE_KICKOUT = -214;//> 被踢出
	public static final int IGG_ERR_LIVE_GAGED = -215; //> 被禁
	public static final int IGG_ERR_LIVE_FORBID = -216; //> 禁播
	public static final int IGG_ERR_LIVE_STOP = -213;    //<发请求时直播间已停止

	//-218 魅力值不足，购买失败
	public static final int IGG_ERR_NO_ENOUGH_CHARM = -218;

	//-219 每日魅力上限
	public static final int IGG_ERR_DAILY_CHARM_EXCEEDED = -219;

	//-220 飞屏消息解析错误
	public static final int IGG_ERR_FLYMSG_PARSE = -220;

	//-222 该物品数量不足
	public static final int IGG_ERR_NO_ENOUGH_PROP = -222;

	//-223 座驾价格过低
	public static final int IGG_ERR_SEAT_PRICE_TOO_LOW = -223;

	//-224 没有权限
	public static final int IGG_ERR_NO_PERMISSION = -224;

	/**
	 * No meaning is given in the code. -221 is also unused between -220 and -222.
	 */
	public static final int IGG_ERR_IMMUNITY = -225;

	/**
	 * Codes from -27 to -48 are spread between IGG_ and MM_ names. A prefix does not mark a
	 * numeric range.
	 */
	public static final int IGG_ERR_SENDMSG = -31;   //发送消息出错。

	public static final int IGG_ERR_MOBILE_NOT_EXIST = -27; //手机不存在

	public static final int IGG_ERR_USERNAME_HADMOD = -28; //用户名已被修改过

	public static final int IGG_ERR_TICKET_NOTEXIST = -29; //ticket不存在

	public static final int IGG_ERR_TICKET_NOTMATCH = -30; //ticket与用户不匹配

	public static final int IGG_ERR_READONLY = -41;   //读写不够

	public static final int IGG_ERR_HASMATCH = -40;   // 摇一摇到同一个人

	public static final int IGG_ERR_HASLIKE = -39;   // 点赞到同一个人

	public static final int IGG_ERR_NOTFIND_LBSMATCH = -36; //此人没有摇一摇信息

	public static final int IGG_ERR_LBSFIND_MAXTAKE = -46; //附近的人已达上限

	public static final int IGG_ERR_CHATROOM_CLOSED = -45; //聊天群到期关闭

	public static final int IGG_CHATROOM_NOTEXIST = -44;
	public static final int IGG_ERR_SYSTEM_ACCOUNT = -48; //系统帐号
	public static final int IGG_ERR_CDN = -47;    //申请CDN参数失败。

	/* 朋友圈 */
	public static final int MMSNS_RET_SPAM = 201;
	public static final int MMSNS_RET_BAN = 202;
	public static final int MMSNS_RET_PRIVACY = 203;
	public static final int MMSNS_RET_COMMENT_HAVE_LIKE = 204;
	public static final int MMSNS_RET_COMMENT_NOT_ALLOW = 205;
	public static final int MMSNS_RET_CLIENTID_EXIST = 206;
	public static final int MMSNS_RET_ISALL = 207;
	public static final int MMSNS_RET_COMMENT_PRIVACY = 208;
	public static final int MMSNS_RET_COMMENT_ID_ERROR = 209;
	public static final int MMSNS_RET_FORWARD_FAILED = 210;
	public static final int MMSNS_RET_OBJECT_DELETED = 211;
	public static final int MMSNS_RET_COMMENT_DELETED = 212;

	/* 群成员操作结果 */
	public static final int MM_MEMBER_NOUSER = 1;
	public static final int MM_MEMBER_USERNAMEINVALID = 2;
	public static final int MM_MEMBER_BLACKLIST = 3;
	public static final int MM_MEMBER_NEEDVERIFYUSER = 4;
	public static final int MM_MEMBER_IS_MEMBER = 5;
	public static final int MM_MEMBER_ERROR = 6;
	public static final int MM_SYS_ACCOUNT = 7;
	public static final int MM_MEMBER_NOT_MEMBER = 8;
	public static final int MM_MEMBER_IS_ADMIN = 9;
	public static final int MM_MEMBER_IS_NOT_ADMIN = 10;
	public static final int MM_MEMBER_OPT_ERROR = 11;
	public static final int MM_MEMBER_ADMIN_MAX = 12;
}
