package com.syvitia.android.im.core.model;

public class BigRoomMsg {
    public long iCreateTime;
    public long iGroupIdentity;
    public long iIdentity;
    public int iMsgId;
    public long iMsgType;
    public int iStatus;
    public long iUserGrade;
    public String pcClientMsgId;
    public String pcFromNickName;
    public String pcHeadImgUrl;
    public AskContent tContent = new AskContent();
    public SKBuiltinString_t tFromUserName = new SKBuiltinString_t();
    public SKBuiltinString_t tToUserName = new SKBuiltinString_t();
}
