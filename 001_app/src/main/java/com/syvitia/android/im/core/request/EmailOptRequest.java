/*
 * Applies an email op code with the address and a random key string.
 */
package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class EmailOptRequest extends Request {
    public long iOptCode;
    public String pcEmail;
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
}
