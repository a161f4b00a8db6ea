/*
 * Holds one message of a big room; sender, receiver and content sit in wrapper objects created
 * eagerly, so they are non-null on a new message.
 */
package com.syvitia.android.im.core.model;

public class BigRoomMsg {
    public long iCreateTime;
    public long iGroupIdentity;
    public long iIdentity;
    public int iMsgId;
    public int iMsgType;
    public int iStatus;
    public long iUserGrade;
    public String pcClientMsgId;
    public String pcFromNickName;
    public String pcHeadImgUrl;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
    public SKBuiltinString_t tFromUserName = new SKBuiltinString_t();
    public SKBuiltinString_t tToUserName = new SKBuiltinString_t();
}
