package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.LbsGameItem;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class LbsResponse extends Response {
    public long iContactCount;
    public long iIndex;
    public long iSkipCount;
    public SKBuiltinString_t[] ptContactList;
    public LbsGameItem[] ptGameInfoList;
}
