package com.syvitia.android.im.core.request;

/**
 * Request payload naming one FenneVan by numeric id, zero by default.
 */
public class QuitFenneVanRequest extends Request {
    public long iFenneVanId;
}
