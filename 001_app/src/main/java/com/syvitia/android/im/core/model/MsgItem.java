/*
 * A long message id paired with an eagerly built client id wrapper.
 */
package com.syvitia.android.im.core.model;

public class MsgItem {
    public long iMsgId;
    public SKBuiltinString_t tClientMsgId = new SKBuiltinString_t();
}
