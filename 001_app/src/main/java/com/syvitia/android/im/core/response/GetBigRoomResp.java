package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Rooms split into three lists, owner, admin and celebrity, each with its own count and next skip,
 * plus a next-get type and game info text.
 */
public class GetBigRoomResp extends Response {
    public long iAdminRoomCount;
    public long iAdminRoomNextSkip;
    public long iCelebrityRoomCount;
    public long iCelebrityRoomNextSkip;
    /**
     * An int, while every count and skip beside it is a long.
     */
    public int iNextGetType;
    public long iOwnerRoomCount;
    public long iOwnerRoomNextSkip;
    public BigRoomItem[] ptAdminRoomList;
    public BigRoomItem[] ptCelebrityRoomList;
    public BigRoomItem[] ptOwnerRoomList;
    public SKBuiltinString_t tSimpleGameInfo = new SKBuiltinString_t();
}
