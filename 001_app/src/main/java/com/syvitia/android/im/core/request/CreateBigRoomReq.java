/*
 * Creates a big room for a game with a name, create type, password and join flag; the name starts
 * non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class CreateBigRoomReq extends Request {
    public long iCreateType;
    public long iGameId;
    public long iNotAllowJoin;
    public String pcPassWord;
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
}
