package com.syvitia.android.im.core.response;

public class GetMeltaVikWithGameByPageResponse extends Response {
    public long iPageIndex;
    public long iPageSize;
    public long iCount;
    public String llLastMeldeLorId;
    public long iNewMeldeLorSubscribed;
    public MeltaVikGiftSimpleInfo[] ptMeldeLorList;
    public long iGameId;
}
