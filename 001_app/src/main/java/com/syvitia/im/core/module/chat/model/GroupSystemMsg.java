/*
 * Holds one group system notice: the group, operation type, operator, the members it affects and
 * any mobile users. A new instance starts with needNotify true and two empty lists, which
 * addMember and addMobile append to.
 */
package com.syvitia.im.core.module.chat.model;

import java.util.ArrayList;

public class GroupSystemMsg {
    public String chatroomname;
    public int optType;
    public String optUserName;
    public String optNickName;
    public boolean needNotify;
    public boolean isOptMyself;
    public ArrayList<GroupSystemMsgMember> listMember;
    public ArrayList<String> listMobileUser;
    public int myselfType;
    public String inviteusername;
    public String topic;

    public GroupSystemMsg() {
        needNotify = true;
        isOptMyself = false;
        listMember = new ArrayList<>();
        listMobileUser = new ArrayList<>();
    }

    /**
     * Returns 0 rather than failing when the public list was set to null; getMobileUserCount does
     * the same.
     */
    public int getMemberCount() {
        if (listMember == null) {
            return 0;
        }
        return listMember.size();
    }

    public int getMobileUserCount() {
        if (listMobileUser == null) {
            return 0;
        }
        return listMobileUser.size();
    }

    /**
     * True with two or more members and at least one mobile user. For example, 2 members and 1
     * mobile give true, while 1 member and 3 mobiles give false.
     */
    public boolean isAddInvitationMobileMsg() {
        return getMemberCount() > 1 && getMobileUserCount() > 0;
    }

    /**
     * Empties only listMember; listMobileUser is kept.
     */
    public void clearMoments() {
        if(listMember != null && listMember.size() > 0){
            listMember.clear();
        }
    }

    /**
     * No null check here: this throws NullPointerException if listMember was set to null, and
     * addMobile does the same for listMobileUser.
     */
    public void addMember(GroupSystemMsgMember member) {
        listMember.add(member);
    }

    public void addMobile(String mobile) {
        listMobileUser.add(mobile);
    }
}
