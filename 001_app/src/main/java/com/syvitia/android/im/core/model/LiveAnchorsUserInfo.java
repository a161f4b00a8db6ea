/*
 * Holds one anchor's names, head image, fan count and wealth level as public fields.
 */
package com.syvitia.android.im.core.model;

public class LiveAnchorsUserInfo {
    public long iFansCount;
    public long iWealthLevel;
    public String pcUserHeadImg;
    public String pcUserName;
    public String pcUserNickName;
}
