/*
 * Data holder for one user's profile summary plus a numeric message type.
 */
package com.syvitia.im.core.module.chat.model;

public class TalentInfo {


    public String username;
    public String headimgurl;
    public String nickname;
    public String gamename;
    public String number;
    public String signature;
    public long msgType;
}
