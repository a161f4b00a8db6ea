package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetAwsTempCredentialsResponse extends Response {
    public String pcAccessId;
    public String pcAccessKey;
    public String pcBucket;
    public String pcToken;
    public String pcUrlPrefix;
    public SKBuiltinString_t[] ptS3ObjList;
}
