package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomMsgReturnItem;

/**
 * History messages as BigRoomMsgReturnItem entries, with no count besides the array.
 */
public class GetBigRoomHistoryMsgResp extends Response {
    public BigRoomMsgReturnItem[] ptRoomMsgReturnList;
}
