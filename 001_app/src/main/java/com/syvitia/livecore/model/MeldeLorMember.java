/*
 * Serializable member entry with userid, nickname, coins, avtar, a long stime and an isBest flag.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class MeldeLorMember implements Serializable{
    public int userid;
    public String nickname;
    public int coins;
    public String avtar;
    public long stime;
    public boolean isBest;
}
