/*
 * A title type code with its title text wrapper, allocated on construction.
 */
package com.syvitia.android.im.core.model;

public class MemberTitleReq {
    public long iTitleType;
    public SKBuiltinString_t tTitleInfo;

    public MemberTitleReq() {
        tTitleInfo = new SKBuiltinString_t();
    }

}
