/*
 * Reply to a message batch, with one AddMsg result per message in List. Count is stored apart from
 * List.size().
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;
import com.syvitia.livecore.im.bean.model.AddMsg;

import java.util.List;

public class SendMsgResponse extends JniResponse {
    public int Count;	        //发送消息数量
    public List<AddMsg> List;	        //发送消息列表
}
