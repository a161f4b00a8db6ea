/*
 * One sign-in rank row: names, avatar URLs and sign-in day count.
 */
package com.syvitia.android.fenbevo.model;

public class UnionSignRankBean {
    public String userName;
    public String nickname;
    public String smallHeadImgUrl;
    public String pcGroupSmallHeadImgUrl;
    public int iSignInDays;
}
