package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.S3ObjInfoResp;

public class GetAwsTempCredentialsRequest extends Request {
    public long iCount;
    public S3ObjInfoResp[] ptS3ObjList;
}
