/*
 * Request bean for fetching one studio's recent chat, keyed by studio ID and event ID.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class GetRecentChatMsgReq extends JniRequest {
    public int StudioId;	    //直播间号
    public int EventId;	    //事件Id  ，直播间事件编号，通过房间系统消息获得
}
