/*
 * Gets history messages of the FenneVan iFenneVanId.
 */
package com.syvitia.android.im.core.request;

public class GetFenneVanHistoryMsgRequest extends Request {
    public long iFenneVanId;
}
