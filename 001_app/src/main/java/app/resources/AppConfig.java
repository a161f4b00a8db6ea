/*
 * Holds app-wide endpoint URLs and tuning values as static fields, filled once in a static
 * initializer that picks a production value or a 10.x LAN test value depending on
 * AppDebugFlags.release. The URL fields stay non-final, so other code can replace them after class
 * loading, while isDebug, platformTag, maxPageSize and refreshIntervalSeconds are fixed once set.
 * The distribution channel is not part of the initializer; getChannel reads it from an asset on
 * first request and caches it in CHANNEL.
 */
package app.resources;

import android.content.Context;
import android.os.Build;

import app.util.AppDebugFlags;
import app.util.FileUtils;

import java.io.File;

public class AppConfig {
    /**
     * Always the inverse of AppDebugFlags.release, so it is true exactly when the LAN test values
     * below are chosen.
     */
    public static final boolean isDebug;
    /**
     * A bare host and port with no scheme, unlike every URL field below, so it cannot be used as a
     * request URL as it stands.
     */
    public static String serverHost;
    public static String baseUrl;
    public static String permissionUrl;
    public static String appUploadUrl;
    /**
     * Ends with an empty ac= query value, so the URL is only complete once an action value is
     * appended.
     */
    public static String anchorUrl;
    public static String qaRuleUrl;
    public static String gameTalentUrl;
    public static String submitTextUrl;
    public static final String platformTag;
    public static final int maxPageSize;
    public static final long refreshIntervalSeconds;
    public static String someWebAc3Url;
    public static String someWebAc4Url;
    public static String h5ApplyUrl;
    public static String uploadUseActionUrl;
    public static String newsViewUrl; // 文章详情URL
    public static String gameNewsUrl; // 文章页面URL
    public static String newsBaseUrl;
    public static String expectUrl;
    public static String assistantUrl;
    public static String activityRulesUrl;    // 活动规则页面URL
    public static String shareGroupUrl;
    public static String uploadLogUrl;
    public static String uploadPullUrl;
    public static String feedbackUrl;
    public static String myIntegralUrl;     // 我的积分页面url
    public static String redeemPointsUrl;   // 兑换积分url
    public static String inviteRecordsUrl;  // 邀请记录url
    public static String exchangeRecordsUrl;//兑换记录url
    public static String invitationUrl;     // 邀请页面url
    public static String pointsDetailUrl;   // 积分详情url
    /**
     * Cached channel name, null until getChannel reads it; being public and non-final, a value
     * assigned elsewhere is returned without touching the asset.
     */
    public static String CHANNEL;

    public static String integralUserUrl;

    static {
        // Each field assigned in this block gets its value once, when the class initializes, from
        // a ternary that takes the left branch for release builds and the right branch otherwise.
        isDebug = !AppDebugFlags.release;
        serverHost = AppDebugFlags.release ? "srv.portal.example:80" : "10.0.2.196:80";
        baseUrl = AppDebugFlags.release ? "http://app.portal.example" : "http://10.0.2.81:9903";
        permissionUrl = AppDebugFlags.release ? "http://m.portal.example/permission.html" : "http://10.0.2.27:8600/permission.html";
        appUploadUrl = AppDebugFlags.release ? "http://file.portal.example/app_api/app_upload.php" : "http://10.0.2.81/test/app_upload.php";
        anchorUrl = AppDebugFlags.release ? "http://app.portal.example/live/Anchor.php?ac=" : "http://10.0.2.81:9903/live/Anchor.php?ac=";
        qaRuleUrl = AppDebugFlags.release ? "http://app.portal.example/qa_rule.php" : "http://10.0.2.81:9903/qa_rule.php";
        gameTalentUrl = AppDebugFlags.release ? "http://app.portal.example/gameTalent" : "http://10.0.2.81:9903/gameTalent";
        submitTextUrl = AppDebugFlags.release ? "http://crec.portal.example:86/submitText" : "http://10.0.2.128:8021/submitText";
        // Built from the OS release string rather than the build flag, so Android 7.1.1 gives
        // "android7.1.1" in both release and debug builds.
        platformTag = "android" + Build.VERSION.RELEASE;
        // Release builds use 9 and debug builds 100.
        maxPageSize = AppDebugFlags.release ? 9 : 100;
        // Release uses 60 seconds and debug 5, making the debug interval one twelfth of the
        // release one.
        refreshIntervalSeconds = AppDebugFlags.release ? 60 : 5;
        someWebAc3Url = AppDebugFlags.release ? "http://app.portal.example/live/Someweb.php?ac=3" : "http://10.0.2.81:9903/live/Someweb.php?ac=3";
        someWebAc4Url = AppDebugFlags.release ? "http://app.portal.example/live/Someweb.php?ac=4" : "http://10.0.2.81:9903/live/Someweb.php?ac=4";
        uploadLogUrl = AppDebugFlags.release ? "http://livelog.broadcast.example:6401/uploadlog" : "http://10.14.3.229:6131/uploadlog";;
        uploadUseActionUrl = AppDebugFlags.release ? "http://livelog.broadcast.example:6401/uploaduseaction" : "http://10.0.2.63:6401/uploaduseaction";
        h5ApplyUrl = AppDebugFlags.release ? "http://appapi.portal.example/h5/apply?v=1" : "http://10.0.2.27:8080/h5/apply?v=1";
        // Ends with an empty id parameter, so an article id has to be appended to form a complete
        // URL.
        newsViewUrl = AppDebugFlags.release ? "http://api.news.portal.example/view?noComment=1&id=" : "http://10.0.2.27:8090/view?noComment=1&id=";
        // The release URL carries a "#/" fragment path while the debug one is a bare server root,
        // so the two builds do not resolve the same page layout.
        gameNewsUrl = AppDebugFlags.release ? "http://api.news.portal.example/views/gamenews.html#/" : "http://10.0.2.27:8091/";
        newsBaseUrl = AppDebugFlags.release ? "http://news.portal.example/" : "http://10.0.2.27:8091/";
        expectUrl = AppDebugFlags.release ? "http://gdata.webapp.example/index.php/Admin/Api/expect.html" : "http://10.0.2.81:8821/index.php/Admin/Api/expect.html";
        assistantUrl = AppDebugFlags.release ? "http://appapi.portal.example/wg/assistant" : "http://10.0.2.27:8080/wg/assistant";
        activityRulesUrl = AppDebugFlags.release ? "http://news.portal.example/views/activityRules.html" : "http://10.0.2.27:8091/views/activityRules.html";
        shareGroupUrl = AppDebugFlags.release ? "http://appview.portal.example/views/web-shareGroup.html" : "http://10.0.2.27:8081/views/web-shareGroup.html";
        feedbackUrl = AppDebugFlags.release ? "https://m.portal.example/feedback.html" : "http://10.0.2.27:8600/feedback.html";
        uploadPullUrl = AppDebugFlags.release ? "http://livelog.broadcast.example:6401/uploadpull" : "http://10.14.3.229:6131/uploadpull";;
        myIntegralUrl = AppDebugFlags.release ? "http://mapp.webapp.example/myintegral.html" : "http://10.0.2.81:8882/myintegral.html" ;
        redeemPointsUrl = AppDebugFlags.release ? "http://mapp.webapp.example/myintegral/redeempoints.html" : "http://10.0.2.81:8882/myintegral/redeempoints.html";
        inviteRecordsUrl = AppDebugFlags.release ? "http://mapp.webapp.example/invitation/inviterecords.html" : "http://10.0.2.81:8882/invitation/inviterecords.html";
        exchangeRecordsUrl = AppDebugFlags.release ? "http://mapp.webapp.example/myintegral/exchangerecords.html" : "http://10.0.2.81:8882/myintegral/exchangerecords.html";
        invitationUrl = AppDebugFlags.release ? "http://mapp.webapp.example/invitation.html" : "http://10.0.2.81:8882/invitation.html";
        pointsDetailUrl = AppDebugFlags.release ? "http://mapp.webapp.example/myintegral/pointsdetail.html" : "http://10.0.2.81:8882/myintegral/pointsdetail.html";

        // Like newsViewUrl, ends with an empty lang parameter that needs a value appended.
        integralUserUrl = AppDebugFlags.release ? "http://app.portal.example/integral_user2.php?lang=" : "http://10.0.2.81:9903/integral_user2.php?lang=";
    }

    /**
     * Needs a usable context only on the first successful call; File.separator is "/" on Android,
     * so the asset path read is channel/channel.txt. If readAssetText yields null, nothing is
     * cached and each later call reads the asset again.
     */
    public static String getChannel(Context context) {
        if (CHANNEL == null) {
            CHANNEL = FileUtils.readAssetText(context, "channel"+File.separator+"channel.txt");
        }
        return CHANNEL;
    }
}
