package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SpecialInfoObject;

public class SnsObjectDetailResponse extends Response {
    public SpecialInfoObject tObject = new SpecialInfoObject();
}
