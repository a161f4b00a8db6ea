/*
 * Response to sending likes: the studio, the user's like count, a limit flag and the time left
 * before the count updates.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class SendCharmResponse extends JniResponse {
    public int StudioId;	    //直播间号
    public int UserCharm;	    //点赞数量
    public int UserCharmLimitExceeded;
    public int UserCharmUpdateLeftTime;
}
