/*
 * Broadcast of a like event: the count sent, the sender's experience and level, and the receiver's
 * charm total, with both accounts stored as long.
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;

public class CharmBroadResponse extends JniResponse {
    public long Time;
    public int CharmCount;
    public long SendUin;
    public long  SendUinExp;
    public int SendUinLevel;
    public long RecvUin;
    public int  RecvUinCharm;
}
