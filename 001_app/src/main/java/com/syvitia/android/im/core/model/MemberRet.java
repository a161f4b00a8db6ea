/*
 * Per-member result: return code, edit type, flag and an allocated name wrapper.
 */
package com.syvitia.android.im.core.model;

public class MemberRet {
    public int iRet;
    public SKBuiltinString_t tMemberName;
    public long iEditType;
    public long iFlag;

    public MemberRet() {
        tMemberName = new SKBuiltinString_t();
    }

}
