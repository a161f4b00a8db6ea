/*
 * Element type of SimpleGameAttr.ptItemList; three Strings, each null until set.
 */
package com.syvitia.android.im.core.model;

public class SimpleGameAttrItem {
    public String pcGameName;
    public String pcLang;
    public String pcSmallImgUrl;
}
