/*
 * Request subclass from the model package carrying two long values, both 0 until set.
 */
package com.syvitia.android.im.core.model;

public class ModBigRoomMemberStatusReq extends com.syvitia.android.im.core.request.Request {

    public long iRoomId;

    public long iOpType;

    public ModBigRoomMemberStatusReq() {
    }
}
