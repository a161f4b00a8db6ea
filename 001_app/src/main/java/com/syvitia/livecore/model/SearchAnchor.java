/*
 * Search result for a broadcaster: user and studio ids, nickname, fan count, online status, level
 * icon and avatar.
 */
package com.syvitia.livecore.model;

public class SearchAnchor {

    public int userid;
    public String nickname;
    public int xfans;
    public int olstatus;
    public String lvicon;
    public String avtar;
    public int studioid;
}
