/*
 * Adds a notice with a title to one chat room, with a top flag; the title starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class AddChatRoomNoticeRequest extends Request {
    public long iBeTop;
    public long iChatRoomId;
    public SKBuiltinString_t tTitle = new SKBuiltinString_t();
}
