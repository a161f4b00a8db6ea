/*
 * Registration reply carrying most of the login results of AuthResponse: user number, session
 * bytes, server time, feature and report flags, user info, proxy settings, auto-bound games,
 * account and password, scoring rules and live fields. It has no bound game list and no app switch
 * or big room flags.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.ModUserInfo;
import com.syvitia.android.im.core.model.OnLineScoreRole;
import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.WebProxyInfo;

public class NewRegResponse  extends Response {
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
	 * Starts null; nothing in this class allocates it or ties it to any of the count fields.
	 */
	public BindGameInfoItem[] ptAutoBindList;
	
	/**
	 * 是否需要上报系统状况0:不需要,1:需要
	 */
	public long iFlag;
	public long[] iMonitorFlag = new long[4];
	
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
	public long iAutoBind;
	public long iAutoBindCount;
	public long iOpenLive;
	public SKBuiltinString_t tAccount = new SKBuiltinString_t();
	public SKBuiltinString_t tPwd = new SKBuiltinString_t();
	
	/**
	 * GPS打点基数(单位:秒),顾名思义GPS打点的时间间隔基数,给APP提供
	 */
	public long iReportOnLineTimeLen;
	public long iOnLineScoreRoleCount;
	public OnLineScoreRole[] ptOnLineSocreRoleList;
	
	public WebProxyInfo tNewWebProxyInfo = new WebProxyInfo();
	public String pcLiveCover;
	public String pcLiveWebUrl;
	public String pcLiveSvrUrl;
    public long iUseSkinFunc;
}
