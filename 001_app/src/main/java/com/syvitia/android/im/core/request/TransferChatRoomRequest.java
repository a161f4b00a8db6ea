package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
/**
 * Transfer payload: chat room id, op type and a member name wrapper created at construction.
 */
public class TransferChatRoomRequest extends Request {
    public long iChatRoomId;
    public long iOptType;
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
}
