package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
public class EditVipUserInfoRequest extends Request {
    public String pcPubUserName;
    public SKBuiltinString_t tUserInfo = new SKBuiltinString_t();
}
