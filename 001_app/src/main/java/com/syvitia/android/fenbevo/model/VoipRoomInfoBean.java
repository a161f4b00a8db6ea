/*
 * Serializable mirror of the core VoipRoomInfo record and its per-member status list, with
 * converters in both directions. voipToBean and beanToVoip copy each scalar field one to one and
 * rebuild the member array element by element from new item objects, so no item object is shared
 * with the source. Both are instance methods that read only their argument and return a fresh
 * object, so any instance, even an empty one, can act as the converter.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.android.im.core.model.VoipRoomInfo;
import com.syvitia.android.im.core.model.VoipStatusItem;

import java.io.Serializable;

public class VoipRoomInfoBean implements Serializable {
    public long iInviteType;	                        /* 邀请类型 */
    public int iMemberCount;                            /* 群成员数量 */
    public long iRoomId;                               /* 房间 id */
    public long iSdkType;	                            /* 使用的 sdk 类型 */
    public String llCreateTime;	                        /* 创建时间 */
    public String pcCallerUserName;	                    /* 创建者 username */
    public String pcRoomKey;	                        /* 房间 key */
    public String pcSdkKey;	                            /* sdk 的 key */
    public long iGroupType;	                            /* 群类型 */
    public VoipStatusItemBean []ptMemberStatus;   		/* 房间用户状态 */

    /**
     * The source's member array must be non-null, since its length is read directly; an empty
     * array leaves ptMemberStatus null rather than an empty array.
     */
    public VoipRoomInfoBean voipToBean(VoipRoomInfo voipRoomInfo){
        VoipRoomInfoBean voipRoomInfoBean = new VoipRoomInfoBean();
        voipRoomInfoBean.iInviteType = voipRoomInfo.iInviteType;
        // The source count is cast to int to fit this bean's field.
        voipRoomInfoBean.iMemberCount = (int) voipRoomInfo.iMemberCount;
        voipRoomInfoBean.iRoomId = voipRoomInfo.iRoomId;
        voipRoomInfoBean.iSdkType = voipRoomInfo.iSdkType;
        voipRoomInfoBean.llCreateTime = voipRoomInfo.llCreateTime;
        voipRoomInfoBean.pcCallerUserName = voipRoomInfo.pcCallerUserName;
        voipRoomInfoBean.pcRoomKey = voipRoomInfo.pcRoomKey;
        voipRoomInfoBean.pcSdkKey = voipRoomInfo.pcSdkKey;
        voipRoomInfoBean.iGroupType = voipRoomInfo.iGroupType;
        if (voipRoomInfo.ptMemberStatus.length > 0) {
            int count = voipRoomInfo.ptMemberStatus.length;
            VoipStatusItemBean[] voipStatusItemBeans = new VoipStatusItemBean[count];
            // Each index i goes to the same index in the new array, so member order is kept.
            for (int i = 0; i < voipRoomInfo.ptMemberStatus.length; i++) {
                VoipStatusItem voipStatusItem = voipRoomInfo.ptMemberStatus[i];
                VoipStatusItemBean voipStatusItemBean = new VoipStatusItemBean();
                voipStatusItemBean.pcUsername = voipStatusItem.pcUsername;
                voipStatusItemBean.iStatus = voipStatusItem.iStatus;
                voipStatusItemBean.iUId = voipStatusItem.iUId;
                voipStatusItemBean.iSequence = voipStatusItem.iSequence;
                voipStatusItemBeans[i] = voipStatusItemBean;
            }
            voipRoomInfoBean.ptMemberStatus = voipStatusItemBeans;
        }
        return voipRoomInfoBean;
    }

    /**
     * Reverse of voipToBean; when the bean has no members, the new record's ptMemberStatus keeps
     * whatever the VoipRoomInfo constructor set.
     */
    public VoipRoomInfo beanToVoip(VoipRoomInfoBean roomInfoBean){
        VoipRoomInfo voipRoomInfo = new VoipRoomInfo();
        voipRoomInfo.iInviteType = roomInfoBean.iInviteType;
        voipRoomInfo.iMemberCount = roomInfoBean.iMemberCount;
        voipRoomInfo.iRoomId = roomInfoBean.iRoomId;
        voipRoomInfo.iSdkType = roomInfoBean.iSdkType;
        voipRoomInfo.llCreateTime = roomInfoBean.llCreateTime;
        voipRoomInfo.pcCallerUserName = roomInfoBean.pcCallerUserName;
        voipRoomInfo.pcRoomKey = roomInfoBean.pcRoomKey;
        voipRoomInfo.pcSdkKey = roomInfoBean.pcSdkKey;
        voipRoomInfo.iGroupType = roomInfoBean.iGroupType;
        // The null check lets a bean built from a record with no members, whose array stays null,
        // convert back without failing.
        if (roomInfoBean.ptMemberStatus != null && roomInfoBean.ptMemberStatus.length > 0) {
            int count = roomInfoBean.ptMemberStatus.length;
            VoipStatusItem[] voipStatusItems = new VoipStatusItem[count];
            for (int i = 0; i < roomInfoBean.ptMemberStatus.length; i++) {
                VoipStatusItemBean voipStatusItemBean = roomInfoBean.ptMemberStatus[i];
                VoipStatusItem voipStatusItem = new VoipStatusItem();
                voipStatusItem.pcUsername = voipStatusItemBean.pcUsername;
                voipStatusItem.iStatus = voipStatusItemBean.iStatus;
                voipStatusItem.iUId = voipStatusItemBean.iUId;
                voipStatusItem.iSequence = voipStatusItemBean.iSequence;
                voipStatusItems[i] = voipStatusItem;
            }
            voipRoomInfo.ptMemberStatus = voipStatusItems;
        }
        return voipRoomInfo;
    }

}
