/*
 * Holds the header fields sent ahead of each report body in one static instance. populate
 * refreshes the app, user, channel, language, device and version fields from the context on each
 * call. The uploader sets checksum separately, after populate and before the header is formatted.
 */
package com.syvitia.report.upload;

import android.content.Context;

import com.syvitia.agent.util.AgentUtils;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

final class RequestHead {

    String type = "head";
    String appId;
    String deviceId;
    String os = "android";
    int version;// 客户端版本号
    String userId;
    String down;
    String lang;// 语言
    String checksum;

    static RequestHead instance = new RequestHead();

    private RequestHead() {}

    public static RequestHead populate(Context context) {
        instance.appId = AgentUtils.getAppId(context);
        instance.userId = AgentUtils.getUserId(context);// userid
        instance.down = AgentUtils.getChannel(context);// down
        instance.lang = AgentUtils.getLanguage(context);// lang
        instance.deviceId = DeviceUtil.getDeviceId(context);// deviceid
        instance.version = AppUtil.getVersionCode(context);// 客户端版本号
        return instance;
    }
}
