package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Registration payload: account, password, nick name and verify code wrappers, time zone,
 * language, country and country code Strings, and a registration type.
 */
public class NewRegRequest extends Request {
    public SKBuiltinString_t tAccount = new SKBuiltinString_t();
    public SKBuiltinString_t tPwd = new SKBuiltinString_t();
    public SKBuiltinString_t tNickName = new SKBuiltinString_t();
    public SKBuiltinString_t tVerifyCode = new SKBuiltinString_t();
    public String pcTimeZone;
    public String pcLanguage;
    public String pcCountry;
    public String pcCountryCode;
    public long iRegType;
    /**
     * Like the other four wrappers here it is built at construction, so it is non-null even if the
     * caller never fills it.
     */
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
}
