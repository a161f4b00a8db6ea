/*
 * Reports a user within the FenneVan iFenneVanId.
 */
package com.syvitia.android.im.core.request;

public class FenneVanReportRequest extends Request {
    public long iFenneVanId;
    public String pcUserName;
}
