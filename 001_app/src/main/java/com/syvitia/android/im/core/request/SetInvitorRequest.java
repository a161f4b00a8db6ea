package com.syvitia.android.im.core.request;

/**
 * Invitor payload with an invite code String and an op value.
 */
public class SetInvitorRequest extends Request {
    public String pcInviteCode;
    public long iOp;
}
