/*
 * Enters the FenneVan with id iFenneVanId.
 */
package com.syvitia.android.im.core.request;

public class EnterFenneVanRequest extends Request {
    public long iFenneVanId;
}
