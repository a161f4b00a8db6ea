/*
 * Pair of public strings, both null until a caller assigns them.
 */
package com.syvitia.android.im.core.model;

public class LangItem {

    public String pcLang;

    public String pcDesc;

    public LangItem() {
    }
}
