package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetUserActivityListRequest extends Request {
    public long iPageSize;
    public String llCurActivityId;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
