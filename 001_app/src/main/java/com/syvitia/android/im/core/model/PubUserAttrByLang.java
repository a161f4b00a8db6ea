/*
 * Element type of PubUserAttr.ptAttrList; three Strings, each null until set.
 */
package com.syvitia.android.im.core.model;

public class PubUserAttrByLang {
    public String pcNickName;
    public String pcIntroduce;
    public String pcLanguage;
}
