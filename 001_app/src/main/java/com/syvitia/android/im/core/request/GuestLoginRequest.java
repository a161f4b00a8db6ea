package com.syvitia.android.im.core.request;

public class GuestLoginRequest extends Request {
    public String pcTimeZone;
    public String pcLanguage;
    public String pcCountry;
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
}
