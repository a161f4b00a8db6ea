/*
 * Data holder for a chat room moderation notice: the acting user, user name and nickname pairs for
 * the muted, kicked and blacklisted users, the mute time and a user flag.
 */
package com.syvitia.im.core.module.message.model;

public class ChatRoomOptBean {

    //操作
    public String optusername;
    public String optnickname;
    //被禁言
    public String bannedusername;
    public String bannednickname;
    //被踢
    public String kickusername;
    public String kicknickname;
    //加入黑名单
    public String blackusername;
    public String blacknickname;

    //禁言时间
    public String bannedtime;
    //用户标志
    public long userflag;

}
