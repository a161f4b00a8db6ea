package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.InformationObject;

public class GetSpecialInfoProfileResp extends Response {
    public InformationObject tObject = new InformationObject();
}
