/*
 * Return code for deleting one member, with an allocated name wrapper.
 */
package com.syvitia.android.im.core.model;

public class DelMemberResp {
    public int iRet;
    public SKBuiltinString_t tMemberName;

    public DelMemberResp() {
        tMemberName = new SKBuiltinString_t();
    }
}
