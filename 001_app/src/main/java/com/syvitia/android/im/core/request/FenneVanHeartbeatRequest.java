/*
 * Sends a FenneVan heartbeat for a list of uins and its count.
 */
package com.syvitia.android.im.core.request;

public class FenneVanHeartbeatRequest extends Request {
    public long iCount;
    public long[] piUinList;
}
