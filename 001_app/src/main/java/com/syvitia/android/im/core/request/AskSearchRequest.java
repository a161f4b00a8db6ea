/*
 * Searches asks by keyword, paged with skip and take; tKeyWord starts non-null.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskSearchRequest extends Request {
    public long iSkip;
    public long iTake;
    public SKBuiltinString_t tKeyWord = new SKBuiltinString_t();
}
