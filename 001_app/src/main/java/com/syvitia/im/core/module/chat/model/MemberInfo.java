/*
 * Group member record with names, a small avatar and a personal mute time in seconds.
 */
package com.syvitia.im.core.module.chat.model;

public class MemberInfo {
    public String  username;			    // 群成员用户名
    public String  nickname;			    // 群成员昵称
    public String  smallhadurl;			    // 群成员头像小图
    public long shutupseconds;              // 群个人禁言时间
}
