/*
 * One message entry inside a reply list (SendMsgResponse, GetRecentChatMsgResp). It carries its
 * own Ret and ErrMsg, so each entry has a result apart from the enclosing header.
 */
package com.syvitia.livecore.im.bean.model;

import com.syvitia.livecore.im.StringBuff;

/**
 * AddMsgInfo
 */
public class AddMsg{
    public StringBuff ClientMsgId;
    public int FromUin;
    public int MsgType;
    public int CreateTime;
    public StringBuff MsgContent;
    public int Ret;
    public StringBuff ErrMsg;
    public int StudioId;
}
