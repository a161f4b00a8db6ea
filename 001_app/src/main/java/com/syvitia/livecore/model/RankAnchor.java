/*
 * Ranking entry for a broadcaster: ids, nickname, avatar and level icon, fan and coin counts, and
 * follow, online and curated flags as ints.
 */
package com.syvitia.livecore.model;

public class RankAnchor {

    public int userid;
    public String nickname;
    public int isfollow;
    public String lvicon;
    public String avtar;
    public int xfans;
    public int coin;
    public int olstatus;
    public int iscurated;
    public int studioid;
}
