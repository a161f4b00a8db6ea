package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.S3ObjInfoResp;

/**
 * Temporary storage credentials: access id and key, token, bucket and URL prefix, plus
 * S3ObjInfoResp entries for objects.
 */
public class GetAwsTempCredentialsResponse extends Response {
    public String pcAccessId;
    public String pcAccessKey;
    public String pcBucket;
    public String pcToken;
    public String pcUrlPrefix;
    public S3ObjInfoResp[] ptS3ObjList;
}
