package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class ModBigRoomInfoReq extends Request {
    public long iEditFlag;
    public long iNotAllowJoin;
    public long iRoomId;
    public String pcPassWord;
    public SKBuiltinString_t tBigHeadImgUrl = new SKBuiltinString_t();
    public SKBuiltinString_t tRoomName = new SKBuiltinString_t();
    public SKBuiltinString_t tSamllHeadImgUrl = new SKBuiltinString_t();
}
