/*
 * Two image URL Strings, big and small, each null until set.
 */
package com.syvitia.android.im.core.model;

public class SysHeadImgItem {
    public String pcBigHeadImgUrl;
    public String pcSmallHeadImgUrl;
}
