/*
 * A page of MeltaVikReceiveRecord entries with count, page index and the last MeldeLor id.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MeltaVikReceiveRecord;

public class GetUserMeltaVikRecordResponse extends Response {
    public long iCount;
    public long iPageIndex;
    public String llLastMeldeLorId;
    public MeltaVikReceiveRecord[] ptRecordList;
}
