/*
 * Plain holder for a dice game win notice: the winner's member info, point values kept as strings,
 * creation time and room id.
 */
package com.syvitia.im.core.module.chat.model;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;

public class DiceGameWinBean {
    public String diceId;
    public String msgContent;
    public DiceGameMemberInfo memberInfo;
    public String curpoint;
    public String winpoint;
    public String windice;
    public long createTime;
    public long mRoomId;
}
