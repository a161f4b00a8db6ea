package com.syvitia.android.im.core.request;

public class NewReauthRequest extends Request {
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
    public long iGuestFlag;
}
