/*
 * Holds settings that depend on the build. Each value is picked once, at class initialization,
 * from com.syvitia.util2.AppConfig.isRelease: the test value when the flag is false and the
 * release value when it is true. The channel name is read from an asset on first use and then
 * cached. The URL fields are public and not final, so other code can replace them at runtime,
 * while the flag, limits and device type stay constant.
 */
package com.syvitia.app.common;

import android.content.Context;
import android.os.Build;

import com.syvitia.util2.FileUtils;

import java.io.File;

public final class AppConfig {
	/*** 开发版或正式版 */
	public static final boolean isTestEnv		= !com.syvitia.util2.AppConfig.isRelease;

	/**
	 * Stays null until getChannel stores a non-null read.
	 */
	private static String cachedChannel = null;

	public static String getChannel(Context context) {
		// The null check means that if readAsset returns null, the next call reads the asset
		// again. Any non-null result is kept for the rest of the process.
		if (null == cachedChannel) {
			// File.separator is "/" on Android, so this opens channel/channel.txt under the
			// assets.
			cachedChannel = FileUtils.readAsset(context, "channel" +
					File.separator +"channel.txt");
		}
		return cachedChannel;
	}

    /*** 设备类型（平台+版本号） */
    public static final String DEVICE_TYPE = "android" + Build.VERSION.RELEASE;

    /**
     * Test builds get 100 retries with a timeout of 5, against 9 and 60 in release. A test request
     * therefore gives up on each try sooner but tries far more often.
     */
    public static final int maxRetryCount	    = com.syvitia.util2.AppConfig.isRelease ? 9 : 100;
    public static final long requestTimeout	    = com.syvitia.util2.AppConfig.isRelease ? 60 : 5;

	/**
	 * Ends with an empty lang parameter, so callers append the value straight onto the string.
	 */
	public static String integralUserUrl		= !com.syvitia.util2.AppConfig.isRelease ? "http://10.0.2.81:9903/integral_user.php?lang=" : "http://app.playhub.example/integral_user.php?lang=";
    public static String submitTextUrl			= !com.syvitia.util2.AppConfig.isRelease ? "http://10.0.2.128:8021/submitText" : "http://crec.playhub.example:86/submitText";
    public static String gameGroupInfoUrl		= !com.syvitia.util2.AppConfig.isRelease ? "http://10.0.2.81:9903/gamegroupinfo.php" : "http://app.playhub.example/gamegroupinfo.php";
    public static String uploadUrl              = !com.syvitia.util2.AppConfig.isRelease ? "http://10.0.2.81/test/app_upload.php" : "http://file.playhub.example/app_api/app_upload.php";

    /**
     * A host:port pair with no scheme, unlike the URL fields, so callers must split it at the
     * colon if they need the parts separately.
     */
    public static String serverAddress          = !com.syvitia.util2.AppConfig.isRelease? "10.0.2.196:80" : "srv.playhub.example:80";//服务器地址
    public static String myIntegralUrl          = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/myintegral.html" : "http://mapp.chatapp.example/myintegral.html";//积分商城
    public static String redeemPointsUrl        = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/myintegral/redeempoints.html" : "http://mapp.chatapp.example/myintegral/redeempoints.html";//兑换积分商城
    public static String inviteRecordsUrl       = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/invitation/inviterecords.html" : "http://mapp.chatapp.example/invitation/inviterecords.html";//邀请记录URL
    public static String exchangeRecordsUrl     = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/myintegral/exchangerecords.html" : "http://mapp.chatapp.example/myintegral/exchangerecords.html";//兑换记录URL
    public static String invitationUrl          = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/invitation.html" : "http://mapp.chatapp.example/invitation.html";//邀请
    public static String pointsDetailUrl        = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:8882/myintegral/pointsdetail.html" : "http://mapp.chatapp.example/myintegral/pointsdetail.html";//积分明细
    public static String qaRuleUrl              = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9903/qa_rule.php" : "http://app.playhub.example/qa_rule.php";	//问答规则说明

    /**
     * Ends in an empty ac parameter for callers to fill in, while liveWebAc3Url and liveWebAc4Url
     * below fix it at 3 and 4.
     */
    public static String anchorUrl              = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9902/live/Anchor.php?ac=" : "http://app.playhub.example/live/Anchor.php?ac=";

    /**
     * Has no trailing slash, so a path joined to it needs its own leading slash.
     */
    public static String baseUrl                = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9902" : "http://app.playhub.example";
    public static String gameTalentUrl          = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9903/gameTalent" : "http://app.playhub.example/gameTalent";
    public static String liveWebAc3Url          = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9903/live/Someweb.php?ac=3" : "http://app.playhub.example/live/Someweb.php?ac=3";
    public static String liveWebAc4Url          = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.81:9903/live/Someweb.php?ac=4" : "http://app.playhub.example/live/Someweb.php?ac=4";
    public static String uploadLogUrl           = !com.syvitia.util2.AppConfig.isRelease? "http://10.14.3.229:6131/uploadlog" : "http://livelog.broadcast.example:6401/uploadlog";//日志上传
    /**
     * Already carries v=1, so any further parameter has to be added with & and not ?.
     */
    public static String h5ApplyUrl= !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.27:8080/h5/apply?v=1"
            : "http://appapi.playhub.example/h5/apply?v=1";
    /**
     * Ends with an empty id parameter, so callers append the item id.
     */
    public static String newsViewUrl            = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.27:8090/view?id=" : "http://api.news.playhub.example/view?id=";//新闻详情
    /**
     * The test value ends in a slash and the release value ends in a hash route. Text appended to
     * it therefore lands in the path in test builds but in the fragment in release.
     */
    public static String gameNewsUrl            = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.27:8091/" : "http://api.news.playhub.example/views/gamenews.html#/";//游戏新闻
    public static String newsUrl                = !com.syvitia.util2.AppConfig.isRelease? "http://10.0.2.27:8091/" : "http://news.playhub.example/";//新闻资讯
    /**
     * Shares its scheme, host and port with uploadLogUrl in each build and differs only in the
     * last path segment.
     */
    public static String uploadPullUrl          = !com.syvitia.util2.AppConfig.isRelease? "http://10.14.3.229:6131/uploadpull" : "http://livelog.broadcast.example:6401/uploadpull";
}
