/*
 * Applies one opcode to a batch of chat room verifications, sent with their count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.VerifyChatRoom;

public class BatchVerifyChatRoomRequest extends Request {
    public long iCount;
    public long iOpcode;
    public VerifyChatRoom[] ptRoomList;
}
