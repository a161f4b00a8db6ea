/*
 * Two Strings, a language and a name, each null until set.
 */
package com.syvitia.android.im.core.model;

public class SkinByLang {
    public String pcLang;
    public String pcName;
}
