/*
 * Request subclass declared in the model package, hence the fully qualified superclass name; it
 * adds three long values, a string and three SKBuiltinString_t fields that the constructor
 * pre-creates.
 */
package com.syvitia.android.im.core.model;

public class ModBigRoomInfoReq extends com.syvitia.android.im.core.request.Request {

    public long iRoomId;

    public long iEditFlag;

    public SKBuiltinString_t tRoomName;

    public SKBuiltinString_t tSamllHeadImgUrl;

    public SKBuiltinString_t tBigHeadImgUrl;

    public long iNotAllowJoin;

    public String pcPassWord;

    public ModBigRoomInfoReq() {
        tRoomName = new SKBuiltinString_t();
        tSamllHeadImgUrl = new SKBuiltinString_t();
        tBigHeadImgUrl = new SKBuiltinString_t();
    }
}
