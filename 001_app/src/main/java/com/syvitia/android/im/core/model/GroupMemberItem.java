/*
 * Carries group member data as public fields, pairing a member buffer list with single-member
 * fields such as names and sex; every string wrapper is created with the object, and the array
 * starts null.
 */
package com.syvitia.android.im.core.model;

public class GroupMemberItem {
    public byte cType;
    public long iCount;
    public long iCurMemberKey;
    public long iFlag;
    public long iMaxMemberSeq;
    public long iResetFlag;
    public long iRoomId;
    public SKBuiltinBuffer_t[] ptMemberList;
    public long iJoinTime;
    public long iSex;
    public String pcSignature;
    /**
     * A string wrapper here, unlike the Birthday struct that ChatRoomMemberInfo uses for the same
     * field name.
     */
    public SKBuiltinString_t tBirthday = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberLinkId = new SKBuiltinString_t();
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tPYInitial = new SKBuiltinString_t();
    public SKBuiltinString_t tQuanPin = new SKBuiltinString_t();
    public SKBuiltinString_t tSmallHeadImgUrl = new SKBuiltinString_t();
}
