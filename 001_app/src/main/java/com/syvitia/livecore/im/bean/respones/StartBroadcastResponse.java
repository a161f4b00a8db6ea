/*
 * Response when a broadcast starts: event ID, anchor account, status, the anchor's charm as a
 * String, and receive RTMP addresses. Their count is kept in a separate field that nothing here
 * syncs with the list.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.StringBuff;
import com.syvitia.livecore.im.bean.base.JniResponse;

import java.util.ArrayList;

public class StartBroadcastResponse extends JniResponse {
    public int EventId;	//事件Id  ，直播间事件编号，通过房间系统消息获得
    public int AnchorUin;	//用户内部账号
    public int	Status;	//直播间的最新状态 节目是否开播的状态 0：节目未开播，1节目开播，2节目已下播
    public String AnchorCharm;
    public ArrayList<StringBuff> RecvRtmpList;
    public int RecvRtmpCount;
}
