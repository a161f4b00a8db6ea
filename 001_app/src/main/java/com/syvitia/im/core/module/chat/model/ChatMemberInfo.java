package com.syvitia.im.core.module.chat.model;

/**
 * 群聊房用户信息
 */
public class ChatMemberInfo {
    /**
     * Fields are public and never checked; any string may be null.
     */
    public String  userName;			// 群成员用户名
    public String  nickName;		    // 群成员昵称
    public String  avatar;			    // 群成员头像
    public int    	sex;				// 群成员性别
    public long  flag;
    public String  memberTitle;			    // 群成员头衔
}
