package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskExPostRequest extends Request {
    public String iPrivacyFlag;
    public String llId;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
