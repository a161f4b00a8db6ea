package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MsgItem;

public class GetFenneVanHistoryMsgResponse extends Response {
    public long iMsgCount;
    public MsgItem[] ptMsgList;
}
