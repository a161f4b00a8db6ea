/*
 * Invitation message from a user, with names, text and a point score.
 */
package com.syvitia.im.core.module.chat.model;

public class InviteMsg {
    public String username;
    public String nickname;
    public String content;
    public int score;	// 积分
}
