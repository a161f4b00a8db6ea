package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Guest login payload: time zone, language and country Strings, plus a random encryption key
 * wrapper built at construction.
 */
public class GuestLoginRequest extends Request {
    public String pcTimeZone;
    public String pcLanguage;
    public String pcCountry;
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
}
