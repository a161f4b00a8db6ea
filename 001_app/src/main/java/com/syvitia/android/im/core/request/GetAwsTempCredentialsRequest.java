/*
 * Asks temporary credentials for a list of object infos and its count.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.S3ObjInfo;

public class GetAwsTempCredentialsRequest extends Request {
    public long iCount;
    public S3ObjInfo[] ptS3ObjList;
}
