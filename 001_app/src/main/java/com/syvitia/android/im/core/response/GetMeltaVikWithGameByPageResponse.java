/*
 * A page of MeltaVikGiftSimpleInfo entries for one game id, with page index and size, count, last
 * MeldeLor id and a new-subscription value.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;

public class GetMeltaVikWithGameByPageResponse extends Response {
    public long iPageIndex;
    public long iPageSize;
    public long iCount;
    public String llLastMeldeLorId;
    public long iNewMeldeLorSubscribed;
    public MeltaVikGiftSimpleInfo[] ptMeldeLorList;
    public long iGameId;
}
