/*
 * Copies a group's activity statistics between the core GroupActivityStatInfo model, whose text
 * fields sit in pcBuff holders, and plain Java fields for the UI. The constructor reads the core
 * object field by field into this bean. getGroupActivityStatInfo rebuilds a new core object from
 * the bean the same way, so a round trip carries every listed field across. Each member entry is
 * converted with the same five fields in both directions.
 */
package com.syvitia.android.fenbevo.ui.chat.model;

import com.syvitia.android.im.core.model.AcMemberStatInfo;
import com.syvitia.android.im.core.model.GroupActivityStatInfo;

/**
 * 群活跃值-群整体的统计结果
 *
 */
public class GroupActivityStatInfoBean {
    /**群ID号*/
    public long iChatRoomId;
    /**群名称*/
    public String tChatRoomName;
    /**群创建天数*/
    public long iPostDays;
    /**群主标志*/
    public long iCreatorFlag;
    /**群人数*/
    public long iMemberCount;
    /**群主nick name*/
    public String tCreatorName;
    /**群成员统计列表*/
    public AcMemberStatInfoBean[] ptMemberStatList;

    /**
     * A null argument leaves every field at its default: ids and counts 0, names null and the
     * member array null.
     */
    public GroupActivityStatInfoBean(GroupActivityStatInfo groupActivityStatInfo) {
        if (groupActivityStatInfo != null) {
            this.iChatRoomId = groupActivityStatInfo.iChatRoomId;
            this.tChatRoomName = groupActivityStatInfo.tChatRoomName.pcBuff;
            this.iPostDays = groupActivityStatInfo.iPostDays;
            this.iCreatorFlag = groupActivityStatInfo.iCreatorFlag;
            this.iMemberCount = groupActivityStatInfo.iMemberCount;
            this.tCreatorName = groupActivityStatInfo.tCreatorName.pcBuff;

            // A null member list stays null here rather than becoming an empty array, and
            // getGroupActivityStatInfo keeps that null on the way back.
            if (groupActivityStatInfo.ptMemberStatList != null) {
                ptMemberStatList = new AcMemberStatInfoBean[groupActivityStatInfo.ptMemberStatList.length];
                // i runs alongside the for-each so each converted entry lands at the same index as
                // its source; with three members, entries 0, 1 and 2 are filled in order.
                int i = 0;
                for (AcMemberStatInfo acMemberStatInfo : groupActivityStatInfo.ptMemberStatList) {
                    ptMemberStatList[i] = new AcMemberStatInfoBean();
                    ptMemberStatList[i].iJoinCount = acMemberStatInfo.iJoinCount;
                    ptMemberStatList[i].iMemberFlag = acMemberStatInfo.iMemberFlag;
                    ptMemberStatList[i].tNickName = acMemberStatInfo.tNickName.pcBuff;
                    ptMemberStatList[i].tSmallHeadImg = acMemberStatInfo.tSmallHeadImg.pcBuff;
                    ptMemberStatList[i].tUserName = acMemberStatInfo.tUserName.pcBuff;
                    i++;
                }
            }
        }
    }

    /**
     * Writes names into the pcBuff of the holders carried by the new GroupActivityStatInfo and
     * AcMemberStatInfo objects, mirroring the reads in the constructor.
     */
    public GroupActivityStatInfo getGroupActivityStatInfo() {
        GroupActivityStatInfo info = new GroupActivityStatInfo();
        info.iChatRoomId = this.iChatRoomId;
        info.tChatRoomName.pcBuff = this.tChatRoomName;
        info.iPostDays = this.iPostDays;
        info.iCreatorFlag = this.iCreatorFlag;
        info.iMemberCount = this.iMemberCount;
        info.tCreatorName.pcBuff = this.tCreatorName;
        // The array length comes from this bean, so the core list has exactly one entry per bean
        // entry.
        if (this.ptMemberStatList != null) {
            info.ptMemberStatList = new AcMemberStatInfo[ptMemberStatList.length];
            int i = 0;
            for (AcMemberStatInfoBean acMemberStatInfo : ptMemberStatList) {
                info.ptMemberStatList[i] = new AcMemberStatInfo();
                info.ptMemberStatList[i].iJoinCount = acMemberStatInfo.iJoinCount;
                info.ptMemberStatList[i].iMemberFlag = acMemberStatInfo.iMemberFlag;
                info.ptMemberStatList[i].tNickName.pcBuff = acMemberStatInfo.tNickName;
                info.ptMemberStatList[i].tSmallHeadImg.pcBuff = acMemberStatInfo.tSmallHeadImg;
                info.ptMemberStatList[i].tUserName.pcBuff = acMemberStatInfo.tUserName;
                i++;
            }
        }
        return info;
    }
}
