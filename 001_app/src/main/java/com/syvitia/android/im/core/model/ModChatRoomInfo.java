/*
 * Plain data holder: six longs starting at 0 and six SKBuiltinString_t wrappers built at
 * construction, each with null pcBuff and iLen 0 until filled.
 */
package com.syvitia.android.im.core.model;

public class ModChatRoomInfo {
    public long iChatRoomId;
    public long iEditFlag;
    public long iGameBelongId;
    public long iNeedVerify;
    public long iStatusMask;
    public long iStatusVal;
    public SKBuiltinString_t tChatRoomName = new SKBuiltinString_t();
    public SKBuiltinString_t tChatRoomTopic = new SKBuiltinString_t();
    public SKBuiltinString_t tGameBigHeadImgUrl = new SKBuiltinString_t();
    /**
     * A string wrapper, not a number, unlike iGameBelongId above.
     */
    public SKBuiltinString_t tGameId = new SKBuiltinString_t();
    public SKBuiltinString_t tGameName = new SKBuiltinString_t();
    public SKBuiltinString_t tGameSamllHeadImgUrl = new SKBuiltinString_t();
}
