/*
 * A FenneVan id and a member count, both longs.
 */
package com.syvitia.android.im.core.response;

public class QuitFenneVanResponse extends Response {
    public long iFenneVanId;
    public long iMemberCount;
}
