/*
 * Gets login history in the language pcLanguage.
 */
package com.syvitia.android.im.core.request;

public class GetHistoryLoginRequest extends Request {
    public String pcLanguage;
}
