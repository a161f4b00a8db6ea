/*
 * Search hits as SearchAskItem entries, with a hit count and a skip position.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SearchAskItem;

public class AskSearchResponse extends Response {
    public long iHitCount;
    public long iSkip;
    public SearchAskItem[] ptList;
}
