/*
 * Three Strings, each null until set, and no methods.
 */
package com.syvitia.android.im.core.model;

public class SimpleUserInfo {
    public String pcFromNickName;
    public String pcFromUserName;
    public String pcSmallHeadImgUrl;
}
