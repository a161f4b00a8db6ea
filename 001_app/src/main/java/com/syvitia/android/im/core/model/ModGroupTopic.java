/*
 * A long id starting at 0, plus an eagerly built topic wrapper.
 */
package com.syvitia.android.im.core.model;

public class ModGroupTopic {
    public long iChatRoomId;
    public SKBuiltinString_t tChatRoomTopic = new SKBuiltinString_t();
}
