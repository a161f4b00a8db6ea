/*
 * Pairs an int result code with a member name wrapper created eagerly.
 */
package com.syvitia.android.im.core.model;

public class MemberRoomRet {
    public int iRet;
    public SKBuiltinString_t tMemberName = new SKBuiltinString_t();
}
