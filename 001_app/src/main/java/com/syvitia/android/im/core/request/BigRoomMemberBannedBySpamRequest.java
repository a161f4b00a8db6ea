/*
 * Reports messages from a big room as spam, sent with the message count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MsgItem;
public class BigRoomMemberBannedBySpamRequest extends Request {
    public long iCount;
    public long iRoomId;
    public MsgItem[] ptMsgItemList;
}
