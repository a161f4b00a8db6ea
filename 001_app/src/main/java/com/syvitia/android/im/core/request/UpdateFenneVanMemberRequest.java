package com.syvitia.android.im.core.request;

/**
 * Membership payload: a FenneVan id and an op type, both longs.
 */
public class UpdateFenneVanMemberRequest extends Request {
    public long iFenneVanId;
    public long iOpType;
}
