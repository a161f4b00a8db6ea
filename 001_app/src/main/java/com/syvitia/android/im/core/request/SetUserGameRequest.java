package com.syvitia.android.im.core.request;

/**
 * Game setting payload: id, game package id String, game type and op type.
 */
public class SetUserGameRequest extends Request {
    public long iId;
    public String pcGamePkgId;
    public long iGameType;
    public long iOpType;
}
