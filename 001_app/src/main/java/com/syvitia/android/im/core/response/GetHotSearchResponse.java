/*
 * Response with a query type and two SKBuiltinString_t arrays, guide words and hot words; both
 * arrays are null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetHotSearchResponse extends Response {
    public long iQueryType;
    public SKBuiltinString_t[] ptGuideWordList;
    public SKBuiltinString_t[] ptHotWordList;
}
