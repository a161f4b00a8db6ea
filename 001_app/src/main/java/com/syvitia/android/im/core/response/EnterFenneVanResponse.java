package com.syvitia.android.im.core.response;

/**
 * An entered item's id and its member count, both longs.
 */
public class EnterFenneVanResponse extends Response {
    public long iFenneVanId;
    public long iMemberCount;
}
