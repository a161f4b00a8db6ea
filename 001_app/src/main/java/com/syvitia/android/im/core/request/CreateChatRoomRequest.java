/*
 * Creates a chat room with initial members, a name, an intro and game details. Every
 * SKBuiltinString_t field is allocated with the instance, so callers fill them in place.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class CreateChatRoomRequest extends Request {
    public long iGameBelongId;
    /**
     * Set by the caller to match ptMemberList; nothing here derives it from the array.
     */
    public long iMemberCount;
    public MemberReq[] ptMemberList;
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameBigHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tGameId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameSmallHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tIntroDuce = new SKBuiltinString_t();
}
