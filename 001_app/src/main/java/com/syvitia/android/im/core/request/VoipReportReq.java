/*
 * Report on a call room, carrying a report type, room id and key, and report data.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class VoipReportReq extends Request {
    public long iReportType;
    public long iRoomId;
    public String pcRoomKey;
    /**
     * Starts as an empty instance, so it is not null at construction.
     */
    public SKBuiltinString_t tReportData = new SKBuiltinString_t();
}
