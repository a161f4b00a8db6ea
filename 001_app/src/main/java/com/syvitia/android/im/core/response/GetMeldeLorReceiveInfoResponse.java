/*
 * Receive state for one MeldeLor: bag and item counts, timing values, receive status, total
 * points, creator names, a lucky user and the ReceiveRecord list.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ReceiveRecord;

public class GetMeldeLorReceiveInfoResponse extends Response {
    public long iBagsCount;
    public long iCount;
    public long iNextReceiveLeftTime;
    public long iReceiveStatus;
    public long iSpendTime;
    public long iTotalPoints;
    public String pcCreatorNickName;
    public String pcCreatorUserName;
    public String pcLuckyUser;
    /**
     * Null until assigned, while the long counters above default to zero.
     */
    public ReceiveRecord[] ptReceiveRecordList;
}
