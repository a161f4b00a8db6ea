/*
 * Request bean with three int fields on top of the JniRequest header. OpType is not checked here.
 */
package com.syvitia.livecore.im.bean.request;

import com.syvitia.livecore.im.bean.base.JniRequest;

public class DisableSendMsgRequest extends JniRequest {
    public int GagUin;	    //目标用户账号
    public int StudioId;	//直播间号
    public int OpType;      //操作类型，1为禁言，0为取消禁言
}
