package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationObject;

public class NewContentDetailResponse extends Response {
    public long iIdentityFlag;
    public InformationObject tObject = new InformationObject();
}
