package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
/**
 * Ext info payload: chat room id, activity id String and an ext content wrapper built at
 * construction.
 */
public class UpdateUserActivityExtInfoRequest extends Request {
    public long iChatRoomId;
    public String llActivityId;
    public SKBuiltinString_t tExtContent = new SKBuiltinString_t();
}
