/*
 * Reports a viewer watching a streamer's room. The body holds the viewer and anchor ids, sex code,
 * age, game tag, video type, room id and event id, all set by the caller as public fields. Unlike
 * most reports in this package, the body has no time field. Upload is always allowed, and the
 * callbacks only log.
 */
package com.syvitia.im.core.event;

import android.content.Context;

import com.syvitia.report.upload.ReportUploader;
import com.syvitia.util2.LogUtils;

public final class UserViewReport extends ReportUploader {
    /** 基本信息 */
    private final String type = "UserViewEvent";
    public String userId;        //查看人
    public String anchorId;      //播主
    public int sexCode;        //性别
    public String gameTag;       //游戏tag
    public String videoType;     //视频类型
    public int age;           //年龄
    public String roomId;        //房间号
    public String eventId;       //事件id

    @Override
    protected String buildBody(Context context) {
        StringBuilder buff = new StringBuilder();
        buff.append("type=");
        buff.append(type);
        buff.append(";");

        buff.append("userId=");
        buff.append(userId);
        buff.append(";");

        // sexCode and age are ints, so when unset they are sent as 0, while an unset String field
        // is sent as "null".
        buff.append("sexCode=");
        buff.append(sexCode);
        buff.append(";");

        buff.append("gameTag=");
        buff.append(gameTag);
        buff.append(";");

        buff.append("videoType=");
        buff.append(videoType);
        buff.append(";");

        buff.append("age=");
        buff.append(age);
        buff.append(";");

        buff.append("roomId=");
        buff.append(roomId);
        buff.append(";");

        buff.append("eventId=");
        buff.append(eventId);
        buff.append(";");

        // anchorId comes last in the body, after eventId, although it is declared second; the body
        // follows the order of these appends.
        buff.append("anchorId=");
        buff.append(anchorId);
        buff.append(";");

        return buff.toString();
    }

    @Override
    protected boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    protected void onSuccess(Context context) {
        LogUtils.debugLink("TagUserViewEvent: reportServer====success");
    }

    @Override
    public void onError(Context context, String error) {
        LogUtils.debugLink("TagUserViewEvent: reportServer====failed");
    }
}
