package com.syvitia.android.fenbevo.ui.chat.model;

/**
 * 群活跃值-某个人的统计信息
 *
 */
public class AcMemberStatInfoBean {
    /**群成员昵称*/
    public String tNickName;
    /**头像地址(群聊为群成员头像url)*/
    public String tSmallHeadImg;
    /**群成员的联系人username*/
    public String tUserName;
    /**加入群组计数*/
    public long iJoinCount;
    /**群成员状态*/
    public long iMemberFlag;

}
