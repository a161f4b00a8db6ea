package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.HistoryVideoItem;

/**
 * Video history: HistoryVideoItem list, with iCount and a total count.
 */
public class GetHistoryVideResp extends Response {
    public long iCount;
    public long iTotalCount;
    public HistoryVideoItem[] ptVideoList;
}
