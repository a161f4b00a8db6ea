/*
 * Names one member to delete; the name wrapper is allocated on construction.
 */
package com.syvitia.android.im.core.model;

public class DelMemberReq {
    public SKBuiltinString_t tMemberName;

    public DelMemberReq() {
        tMemberName = new SKBuiltinString_t();
    }
}
