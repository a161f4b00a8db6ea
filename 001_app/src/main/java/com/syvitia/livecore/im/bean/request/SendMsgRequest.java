/*
 * Request that sends a batch of messages. Each MsgRequest entry holds target, type, time, content,
 * client-side ID, studio and emoji flag.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.StringBuff;
import com.syvitia.livecore.im.bean.base.JniRequest;

import java.util.ArrayList;
import java.util.List;

public class SendMsgRequest extends JniRequest {

    public static class MsgRequest {
        public long ToUin;
        public int MsgType;
        public long CreateTime;
        public StringBuff MsgContent;
        public StringBuff ClientMsgId;
        public int StudioId;
        public int EmojiFlag;
    }

    /**
     * Count is stored apart from List, and nothing here ties it to List.size().
     */
    public int Count;	        //发送消息数量
    /**
     * Starts empty, so MsgRequest entries can be appended without a null check.
     */
    public List<SendMsgRequest.MsgRequest> List = new ArrayList<>();	        //发送消息列表
}
