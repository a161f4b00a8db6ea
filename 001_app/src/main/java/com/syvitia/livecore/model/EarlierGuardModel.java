/*
 * Public-field record of a user with avtar, level, nickname, coins and an int starttime.
 */
package com.syvitia.livecore.model;

public class EarlierGuardModel {
    public String avtar;
    public int userid;
    public int lv;
    public String nickname;
    public int coins;
    public int starttime;
}
