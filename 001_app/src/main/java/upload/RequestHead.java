/*
 * Builds the header line that prefixes each upload body. getInstance refreshes one shared static
 * instance with app, user, channel, language, device, version and guest values before each use.
 * buildHead then computes an MD5 checksum from the payload's first line, the salt and the device
 * id. It writes semicolon-separated key=value pairs that end in a newline.
 */
package upload;

import app.sdk.analytics.common.IggUtils;
import android.content.Context;
import android.text.TextUtils;

import com.syvitia.util2.AppUtil;
import app.util.DeviceUtils;
import app.util.Md5Utils;

/**
 * 请求头单例
 */
public class RequestHead {

    public String type = "head";
    public String os = "android";
    public int version;
    public String appId;
    public String deviceId;
    public String down;
    public String checksum;
    public String userId;
    public String lang;
    public boolean isGuest;

    /**
     * The instance is shared by all callers; getInstance must run before buildHead so that the
     * fields are current.
     */
    public static RequestHead head = new RequestHead();

    public static RequestHead getInstance(Context context) {
        head.appId = IggUtils.getAppId(context);//获取appId
        head.userId = IggUtils.getUserId(context);//用户
        head.down = IggUtils.getChannel(context);//渠道
        head.lang = IggUtils.getLanguage(context);//语言
        head.deviceId = DeviceUtils.getDeviceId(context);
        head.version = AppUtil.getVersionCode(context);//版本号
        head.isGuest = IggUtils.getGuestFlag(context);//是否游客
        return head;
    }

    public String buildHead(Context context, String payload, ReportUploader.BodyAppender appender) throws Exception {
        // The message "body = null" is matched by ReportUploader.upload to report the failure.
        if (TextUtils.isEmpty(payload))
            throw new Exception("body = null");
        //签名盐
        String idKey = "YOUR_CHECKSUM_SALT";

        String md5 = "";
        // Only the text before the first newline is signed; a payload such as
        // "type=click;count=...;" with no newline is signed whole.
        String[] strs = payload.split("\\n");//分割构建签名
        if (strs.length > 0) {
            md5 = strs[0] + idKey + DeviceUtils.getDeviceId(context);
            head.checksum = Md5Utils.md5Hex(md5.getBytes());
        } else {
            md5 = payload + idKey + DeviceUtils.getDeviceId(context);
            head.checksum = Md5Utils.md5Hex(md5.getBytes());
        }
        StringBuilder builder = new StringBuilder();
        builder.append("type=").append(type).append(";");
        builder.append("appId=").append(appId).append(";");
        builder.append("deviceId=").append(deviceId).append(";");
        builder.append("os=").append(os).append(";");
        builder.append("version=").append(String.valueOf(version)).append(";");
        // userId is omitted entirely when it is empty.
        if (!TextUtils.isEmpty(userId)) {
            builder.append("userId=").append(userId).append(";");
        }
        builder.append("down=").append(down).append(";");
        builder.append("lang=").append(lang).append(";");
        if (null != appender) {
            // Extra fields are inserted after lang and before isguest.
            appender.append(builder);//追加内容到参数
        }
        // Guest status is sent as 1 or 0.
        builder.append("isguest=").append(isGuest ? 1 : 0).append(";");
        builder.append("checksum=").append(checksum).append(";").append("\n");
        return builder.toString();
    }
}
