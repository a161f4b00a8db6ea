/*
 * A member's flag, shut-up time and edit type, with an allocated name.
 */
package com.syvitia.android.im.core.model;

public class MemberFlag {
    public SKBuiltinString_t tMemberName;
    public long iFlag;
    public long iShutUpTime;
    public long iEditType;

    public MemberFlag() {
        tMemberName = new SKBuiltinString_t();
    }

}
