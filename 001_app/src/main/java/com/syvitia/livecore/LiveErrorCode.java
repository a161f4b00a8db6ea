package com.syvitia.livecore;

public class LiveErrorCode {

    /**
     * Only LIVE_OK (0) means success; every other constant here is a failure code, negative or
     * positive.
     */
    public static final int LIVE_COMMON_ERROR = -1;
    public static final int LIVE_OK = 0;
    public static final int IGG_ERR_LIVE_KICKOUT = -214; // 用户被T出
    public static final int IGG_ERR_LIVE_GAGED = -215; // 用户被禁言
    public static final int IGG_ERR_LIVE_TITLE_ILLEGAL = 80088; // 直播间名称包含非法词
    public static final int WRONG_PARAMETER = 404;//Invalid parameter;
    public static final int ERROR_VALIDATING_FACEBOOK = 190;// Please try again later.;
    public static final int SERVER_ERROR = 500;//System error;
    public static final int ILLEGAL_REQUEST = 506;//Illegal request
    public static final int PORT_ERROR = 509; // port error
    public static final int SIGNATURE_EXPIRED = 508;//Signature expires
    public static final int MM_ERR_LIVE_TOKEN_INVALID = -210;// token过期
    public static final int NICKNAME_DUPLICATED = 80033;// 昵称重复
    public static final int ACCOUNT_DUPLICATED = 60007;// 账号重复
    public static final int NO_ENOUGH_COINS = 80030;// Balance Not enough
    public static final int PASSWORD_ERROR = 80005;// 密码错误
    public static final int EMAIL_NOT_EXIST = 80027;// email不存在
    public static final int INVALID_NICKENAME = 80002;// Invalid NickName
    public static final int Not_THE_HOST = 80001;// The host did not start the live streaming
    public static final int DISABLED_STUDIO = 80082;// Disabled or closed studio
    /**
     * Differs from WRONG_PARAMETER (404), which also means invalid parameter; a check for one code
     * misses the other.
     */
    public static final int INVALID_PARAMETER = 80009;// Invalid parameter
    public static final int STUDIO_CLOSED = 80082;// Studio closed
    public static final int Not_Started_Setting = 80003;// Host hasn't started settings process
    public static final int VERSION_NOT_NEW = 80076;// Version not new
    /**
     * Not the same code as EMAIL_NOT_VERIFIED (80068); the two need separate checks.
     */
    public static final int EMAIL_VERIFICATION_REQUIRED = 80114;// Email haven not been verified
    public static final int EMAIL_NOT_VERIFIED = 80068;// Email not verified
    public static final int EXCEED_MAX_REPORT_NUMBER = 80063;// Exceed max report number
    public static final int GALLERY_MAX_EXCEPTION = 60024;// Gallery max number exception
    public static final int BANKACCOUNT_SAVE_ERROR = 60029;// BankAccount Save Error
    public static final int BANKACCOUNT_ONCE_A_DAY = 60030;// BankAccount Once a day
    public static final int WITHDRAW_UNDER_REVIEW = 60033;// Withdraw Under Review
    public static final int WITHDRAW_ONCE_A_DAY = 60034;// Withdraw Once a day
    public static final int ALREADY_LINKED_FACEBOOK = 60026;// 账号已经绑定了Facebook
    public static final int IGG_ERR_LIVE_HEARTBEAT_ERR = 80164;// 心跳异常
    public static final int IGG_ERR_LIVE_HEARTBEAT_FORBID = 80143;// 心跳被禁止
    public static final int IGG_ERR_LIVE_FREEGIFT_LIMIT = 80157;// 免费礼物数量超过限制
    public static final int IGG_ERR_LIVE_GUARD_REPEAT_PAY = 80147;// 不能重复成为守护
    public static final int IGG_ERR_LIVE_GUARD_PAY_LOW = 80146;// 守护支付金额过低
    public static final int IGG_ERR_LIVE_ALREADY_GETGIFTBAG = 80151;  // 已经领取过大礼包
    public static final int IGG_ERR_LIVE_ADMIN_MANAGER = 80011;  // 管理员操作失败


    public static final int IGG_ERR_LIVE_FORBID = 80115;   // 直播被禁止
    /**
     * Distinct from IGG_ERR_LIVE_KICKOUT (-214) despite the near-identical name; matching one
     * never matches the other.
     */
    public static final int IGG_ERR_LIVE_KICK_OUT = 80120;   // 被房管踢出


}
