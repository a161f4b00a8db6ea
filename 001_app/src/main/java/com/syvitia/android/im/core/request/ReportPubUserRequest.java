package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Report payload: reason, description, user name and an image list with a count set apart from it.
 */
public class ReportPubUserRequest extends Request {
    public long iImgCount;
    public String pcDescription;
    public String pcUserName;
    public long iReason;
    public SKBuiltinString_t[] ptImgList;
}
