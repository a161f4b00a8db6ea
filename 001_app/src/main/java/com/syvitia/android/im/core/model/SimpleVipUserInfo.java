/*
 * Four Strings, plus tBirthday, which has no initializer here and so starts null.
 */
package com.syvitia.android.im.core.model;

public class SimpleVipUserInfo {
    public String pcUserName;
    public String pcSmallHeadImgUrl;
    public String pcNickName;
    public Birthday tBirthday;
    public String pcPubUserName;
}
