/*
 * Pages items by index and size after the last id llLastMeldeLorId.
 */
package com.syvitia.android.im.core.request;

public class GetMeltaVikByPageRequest extends Request {
    public long iPageIndex;
    public String llLastMeldeLorId;
    public long iPageSize;
}
