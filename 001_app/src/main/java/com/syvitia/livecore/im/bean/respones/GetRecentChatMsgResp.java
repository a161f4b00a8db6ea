/*
 * Reply holding recent messages as AddMsg entries. MsgCount is a separate field from
 * MsgList.size().
 */
package com.syvitia.livecore.im.bean.respones;

import com.syvitia.livecore.im.bean.base.JniResponse;
import com.syvitia.livecore.im.bean.model.AddMsg;

import java.util.ArrayList;

public class GetRecentChatMsgResp extends JniResponse {
    public int MsgCount;	//消息数量
    public ArrayList<AddMsg> MsgList;  //消息列表
}
