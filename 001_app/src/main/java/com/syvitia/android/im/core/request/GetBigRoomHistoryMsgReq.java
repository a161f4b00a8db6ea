/*
 * Gets big room history messages of one get type for a list of get items with its count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.BigRoomMsgGetItem;

public class GetBigRoomHistoryMsgReq extends Request {
    public long iRoomMsgGetCount;
    public long iRoomMsgGetType;
    public BigRoomMsgGetItem[] ptRoomMsgGetList;
}
