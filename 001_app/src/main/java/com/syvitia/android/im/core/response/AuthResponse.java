/*
 * Login reply extending Response: user number and session bytes, server time, web url, feature
 * flags, bound and auto-bound game lists, reporting intervals, online scoring rules, user info,
 * web proxy settings, account and password, live streaming urls and several switches.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.OnLineScoreRole;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.WebProxyInfo;

public class AuthResponse extends Response{
	public long iUin;
	/**
	 * 返回Session,结构为payload + xxtea(payload)
	 */
	public byte[] sSessionKey = new byte[32 + 4];
	/**
	 * 系统时间
	 */
	public long iSysTime;
	public SKBuiltinString_t tAppWebUrl = new SKBuiltinString_t();
	/**
	 * 功能选项,按位与来得值 0x01 聊天开启 0x02 朋友圈开启 0x04 随身听开启
	 */
	public long iFuncFlag;
	/**
	 * Each list here is a bare array that starts null, with its count in a separate long; nothing
	 * in this class keeps a count and its array in step.
	 */
	public long iBindGameCount;
	public BindGameInfoItem[] ptBindGameList;
	
	/**
	 * 是否需要上报系统状况0:不需要,1:需要
	 */
	public long iFlag;
	/**
	 * Four-element array allocated at construction, the same size as iMonitorFlag in BaseRequest.
	 */
	public long[] iMonitorFlag = new long[4];
	
	/**
	 * GPS打点基数(单位:秒),顾名思义GPS打点的时间间隔基数,给APP提供
	 */
	public long iReportOnLineTimeLen;
	public long iOnLineScoreRoleCount;
	public OnLineScoreRole[] ptOnLineSocreRoleList;
	
	/**
	 * tUserInfo and both WebProxyInfo records are allocated at construction, so they start
	 * non-null, unlike the arrays.
	 */
	public ModUserInfo tUserInfo = new ModUserInfo();
	public WebProxyInfo tWebProxyInfo = new WebProxyInfo();
	/**
	 * 剩余区域打点时间(单位:秒),顾名思义客户端发起打点重置心跳时,剩余是区域打点时间
	 */
	public long iLeftLenForResetTimer;
	public BindGameInfoItem[] ptAutoBindList;
	public long iAutoBind;
	public long iAutoBindCount;
	public long iOpenLive;
	/**
	 * Same type as the tAccount and tPwd fields of AuthRequest.
	 */
	public SKBuiltinString_t tAccount = new SKBuiltinString_t();
	public SKBuiltinString_t tPwd = new SKBuiltinString_t();
	public WebProxyInfo tNewWebProxyInfo = new WebProxyInfo();
	public String pcLiveCover;
	public String pcLiveWebUrl;
	public String pcLiveSvrUrl;
    public long iGetUserAppSwitch;
    public long iOpenCreateBigRoom;
    public long iUseSkinFunc;
}
