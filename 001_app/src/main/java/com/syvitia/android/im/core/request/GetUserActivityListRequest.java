package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Request payload for a paged activity list: a user name wrapper built at construction, a current
 * activity id String and a page size.
 */
public class GetUserActivityListRequest extends Request {
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
    public String llCurActivityId;
    public long iPageSize;
}
