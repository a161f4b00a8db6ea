/*
 * Added chat room notice: notice and room ids, a top flag, and title and content.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AddChatRoomNoticeResponse extends Response {
    public long iBeTop;
    public long iChatRoomId;
    public long iNoticeId;
    /**
     * Both text fields start as empty instances, not null.
     */
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
    public SKBuiltinString_t tTitle = new SKBuiltinString_t();
}
