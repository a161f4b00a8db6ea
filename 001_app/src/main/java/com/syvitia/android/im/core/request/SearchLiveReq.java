package com.syvitia.android.im.core.request;

/**
 * Live search payload: keyword, search type, live page index, mark and size, and user page index
 * and size.
 */
public class SearchLiveReq extends Request {
    public long iLivePageIndex;
    public long iLivePageMark;
    public long iLivePageSize;
    public long iSearchType;
    public long iUserPageIndex;
    public long iUserPageSize;
    public String pcKeyWord;
}
