package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MemberResp;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * New child chat room: its id, parent id and member cap, its name and other text fields, game
 * details, and the initial MemberResp list.
 */
public class CreateChildChatRoomResponse extends Response {
    public long iChatRoomId;
    public long iMaxMemberCount;
    public long iParentRoomId;
    /**
     * All eight SKBuiltinString_t fields below start as empty instances, so none is null at
     * construction. The ptMemberList array, by contrast, starts null.
     */
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameBigHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tGameId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameSmallHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tIntroDuce = new SKBuiltinString_t();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public MemberResp[] ptMemberList;
}
