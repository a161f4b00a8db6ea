/*
 * A page of MeltaVikGiftSimpleInfo entries and of banner entries, with page index and size, count,
 * system time, last MeldeLor id and last shelve time.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;

public class GetMeltaVikByPageResponse extends Response {
    public long iSysTime;
    public long iPageIndex;
    public MeltaVikGiftSimpleInfo[] ptMeldeLorList;
    public MeltaVikGiftSimpleInfo[] ptBannerMeldeLorList;
    public String llLastMeldeLorId;
    public long iCount;
    public long iPageSize;
    public long iLastShelveTime;
}
