package com.syvitia.android.im.core.request;

/**
 * Translation store payload: source MD5, source and target languages, and translated text.
 */
public class SetTranslateInfoRequest extends Request {
    public String pcFromStringMD5;
    public String pcSrcLang;
    public String pcToLang;
    public String pcToStringInfo;
}
