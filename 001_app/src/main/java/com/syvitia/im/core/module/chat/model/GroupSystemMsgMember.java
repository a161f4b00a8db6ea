/*
 * One member entry of a group system notice, with names and an avatar address.
 */
package com.syvitia.im.core.module.chat.model;

public class GroupSystemMsgMember {
    public String  userName;			// 群成员用户名
    public String  nickName;
    public String headUrl;
}
