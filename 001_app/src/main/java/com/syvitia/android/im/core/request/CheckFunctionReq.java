/*
 * Checks a function by check type and language.
 */
package com.syvitia.android.im.core.request;

public class CheckFunctionReq extends Request {
    public long iCheckType;
    public String pcLang;
}
