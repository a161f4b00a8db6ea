/*
 * Describes one floating list entry: a union or game room picked by type, with a selection flag, a
 * join time and a message time.
 */
package com.syvitia.android.fenbevo.model;

public class FloatListBean {

    public static final int TYPE_UNION = 1;
    public static final int TYPE_GAMEROOM = 2;

    public long id;
    public int type;
    public String cname;
    public String gameId;
    public String imgSrc;
    public int num;

    public boolean isSelect;
    public long joinTime;
    public long recentMsgTime;
    public int curFlag;
}
