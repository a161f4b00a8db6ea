/*
 * Request payload for paging records by page index, last MeldeLor id String and page size.
 */
package com.syvitia.android.im.core.request;

public class GetUserMeltaVikRecordRequest extends Request {
    public long iPageIndex;
    public String llLastMeldeLorId;
    public long iPageSize;
}
