package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetVipUserInfoResponse extends Response {
    public SKBuiltinString_t tUserInfo = new SKBuiltinString_t();
}
