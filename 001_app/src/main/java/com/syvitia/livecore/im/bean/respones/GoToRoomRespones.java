/*
 * Reply to entering a studio. It holds receive RTMP addresses, the current event ID, anchor
 * account, status, server time and room statistics.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.StringBuff;
import com.syvitia.livecore.im.bean.base.JniResponse;

import java.util.List;

public class GoToRoomRespones extends JniResponse {
    public List<StringBuff> RecvRtmpList;
    /**
     * The count is its own field and is not derived from RecvRtmpList.
     */
    public int RecvRtmpCount;
    public int EventId;	//事件Id  ，直播间事件编号，通过房间系统消息获得
    public int AnchorUin;
    public int Status;
    public int SysTime;
    public StudioInfo StudioStatisticsInfo;//房间的统计信息

}
