/*
 * A source language and pcToStringInfo text, both held as strings.
 */
package com.syvitia.android.im.core.response;

public class QueryTranslateInfoResponse extends Response {
    public String pcSrcLang;
    public String pcToStringInfo;
}
