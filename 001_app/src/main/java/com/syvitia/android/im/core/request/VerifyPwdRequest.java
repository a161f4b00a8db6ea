package com.syvitia.android.im.core.request;

public class VerifyPwdRequest extends Request {
    public SKBuiltinString_t tPwd = new SKBuiltinString_t();
}
