package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Game room invite payload: game room id, client message id, and account and role ids for sender
 * and receiver.
 */
public class SendGameRoomInviteMsgRequest extends Request {
    public long iGameRoomId;
    public String pcClientMsgId;
    /**
     * All four id wrappers are built at construction, so none of them is null before the caller
     * fills it.
     */
    public SKBuiltinString_t tFromAccountId = new SKBuiltinString_t();
    public SKBuiltinString_t tFromRoleId = new SKBuiltinString_t();
    public SKBuiltinString_t tToAccountId = new SKBuiltinString_t();
    public SKBuiltinString_t tToRoleId = new SKBuiltinString_t();
}
