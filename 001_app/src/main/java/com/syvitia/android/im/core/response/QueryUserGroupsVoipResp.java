package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class QueryUserGroupsVoipResp extends Response {
    public long iGroupCount;
    public SKBuiltinString_t[] ptGroupList;
}
