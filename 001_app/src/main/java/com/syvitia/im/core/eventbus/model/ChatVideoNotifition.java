/*
 * Event for video-chat and war-channel state. action holds one of the codes below: 1001 to 1014
 * for calls and 2000 to 2002 for war channels. The other fields carry users, room, keys and
 * counts. All fields are public and start at zero, null or false, except candestory, which starts
 * true.
 */
package com.syvitia.im.core.eventbus.model;

public class ChatVideoNotifition {

    public static final int CHAT_VIDEO_SYNC = 1001;     // 同步聊天信息当前聊天状态
    public static final int CHAT_VIDEO_BUSY = 1002;    // 对方或自己正忙
    public static final int CHAT_VIDEO_CANCEL = 1003;    // 等待接听时对方或自己取消

    public static final int CHAT_VIDEO_ACCEPT = 1004;    // 接受邀请
    public static final int CHAT_VIDEO_SHUTDOWN = 1005;    // 交谈中中断连接
    public static final int CHAT_VIDEO_ADD_FRIEND = 1006;    // 添加好友
    public static final int CHAT_VIDEO_CONNECT_TOAST = 1007; // 建立连接toast
    public static final int CHAT_VIDEO_RECONNECT = 1008; // 是否显示重连
    public static final int CHAT_VIDEO_SINGLE_FAIL = 1009; // 单接时失败
    public static final int CHAT_VIDEO_STOP = 1010;
    public static final int CHAT_VIDEO_DESTORY = 1011; // 销毁Activity
    public static final int CHAT_VIDEO_PHONE_RING = 1012; // 来电关闭声音
    public static final int CHAT_VIDEO_HEADSET = 1013; // 拔插耳机
    public static final int CHAT_VIDEO_HOME_WATCHER = 1014; // Home键监听

    public static final int CHAT_WARCHANNEL_CONNECT = 2000; // 建立连接
    public static final int CHAT_WARCHANNEL_CREATE = 2001; // 创建战频
    public static final int CHAT_WARCHANNEL_UPDATE = 2002; // 更新战频

    public String groupUsername;
    public String selfUserName;
    public String otherUserName;
    public String addUserName;
    public long uid;
    public long roomId;
    public String roomKey;
    public String sdkKey;
    public int errCode;
    public int memberCount;
    public int chatType;

    public int sequence;
    /**
     * Set this to one of the constants above. Without that it stays 0, which matches none of them.
     */
    public int action;
    public boolean isLoginOut;
    public boolean candestory = true; // 关闭聊天界面

    public int warchannelNum;//在战频中的人数
    public long createTime;
}
