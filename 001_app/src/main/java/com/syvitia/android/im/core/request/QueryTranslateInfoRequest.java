package com.syvitia.android.im.core.request;

/**
 * Translation lookup payload: an MD5 String of the source text and a target language.
 */
public class QueryTranslateInfoRequest extends Request {
    public String pcFromStringMD5;
    public String pcToLang;
}
