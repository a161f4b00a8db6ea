/*
 * Mutable holder for one video chat user's uid, numeric status codes and flags, profile strings
 * and a sex value that may be null.
 */
package com.syvitia.android.fenbevo.model;

public class ChatVideoStatusBean {
    public int uid;//视频聊天用户的uid
    public int status;
    public int type;
    public int sequence;
    public int groupFlag;
    public int flag;
    public Integer sex;
    public String userName;
    public String nickName;
    public String pcSmallImgUrl;
    public boolean isShow;//视频聊天的界面是显示的

}
