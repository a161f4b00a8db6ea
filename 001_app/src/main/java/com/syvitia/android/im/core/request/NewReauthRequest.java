package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Reauth payload with a random encryption key wrapper built at construction and a guest flag, zero
 * by default.
 */
public class NewReauthRequest extends Request {
    public SKBuiltinString_t tRandomEncryKey = new SKBuiltinString_t();
    public long iGuestFlag;
}
