package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.HistoryVideoItem;

public class GetHistoryVideResp extends Response {
    public int iCount;
    public long iTotalCount;
    public HistoryVideoItem[] ptVideoList;
}
