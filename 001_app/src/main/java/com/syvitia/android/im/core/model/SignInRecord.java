/*
 * A long day count at 0 and four Strings, each null until set.
 */
package com.syvitia.android.im.core.model;

public class SignInRecord {
    public long iSignInDays;
    public String pcGroupSmallHeadImgUrl;
    public String pcNickName;
    public String pcSmallHeadImgUrl;
    public String pcUserName;
}
