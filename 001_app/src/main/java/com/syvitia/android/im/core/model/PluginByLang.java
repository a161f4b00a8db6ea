/*
 * Three Strings for one language's entry, each null until set.
 */
package com.syvitia.android.im.core.model;

public class PluginByLang {
    public String pcIntroduce;
    public String pcLanguage;
    public String pcName;
}
