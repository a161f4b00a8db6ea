/*
 * Event for live-stream push state. action is set in the constructor to one of the codes below,
 * and the remaining fields carry stream settings, counts, link and error text.
 */
package com.syvitia.im.core.eventbus.model;

public class LiveEvent {
    public static final int EVENT_NULL = 1000000;       //空消息
    public static final int EXCEPTION = 1000001;        //摄像头崩溃
    public static final int RTMP_CONNECT_FAIL = 1000002;      //RTMP连接失败
    public static final int RTMP_CONNECT_SUCCESS = 1000004;      //推流成功
    public static final int FRAME_LOW_EXCEPTION = 1000005;
    public static final int FRAME_RATE_CHANGE = 1000006;
    public static final int FRAME_SUSPEND = 1000007;
    public static final int FRAME_STOP = 1000008;
    public static final int FRAME_CONTINUE = 1000011;
    public static final int EXCEPTION_AUDIO = 1000010;        //声音采集异常
    public static final int CAMERA_CONNECT_SUCCESS = 1000012;
    public static final int RECORD_CONNECT_SUCCESS = 1000013;
    public static final int PUSH_LOG = 1000040;         // 推送日志

    public static final int ACTION_SET_NOTIFY = 1000030;

    public int action;
    public long durationTime; //直播时长
    public int bit;
    public int width;
    public int height;
    public int gop;
    public int fps;
    public int totalFrameCount;
    public int reconnectCount;
    public boolean isSend;
    public String error;
    public String currentLink;

    /**
     * This is the only constructor, so every event has an action. The other fields start at zero,
     * false or null.
     */
    public LiveEvent(int action) {
        this.action = action;
    }
}
