/*
 * Wraps one SKBuiltinString_t, created in the constructor so it is non-null right after
 * construction.
 */
package com.syvitia.android.im.core.model;

public class LanguageDimension {

    public SKBuiltinString_t tLanguage;

    public LanguageDimension() {
        tLanguage = new SKBuiltinString_t();
    }
}
