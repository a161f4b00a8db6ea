package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SpecialInfoObject;

public class NewContentDetailResponse extends Response {
    public long iIdentityFlag;
    public SpecialInfoObject tObject = new SpecialInfoObject();
}
