/*
 * Response subclass that carries a count, an update timespan, a version value and a FenneVan
 * array.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.FenneVan;

public class SyncTalkRoomsResponse extends Response {
    public long iCount;
    public long iUpdateRoomsTimespan;
    public long iVersion;
    public FenneVan[] ptFenneVanList;
}
