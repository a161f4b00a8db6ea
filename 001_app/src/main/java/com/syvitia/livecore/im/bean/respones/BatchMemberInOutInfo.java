/*
 * Batch update of members entering and leaving a studio. Members who enter come as full Member
 * records, those who leave come as bare long accounts, and counts and room statistics come with
 * them.
 */
package com.syvitia.livecore.im.bean.respones;

import java.util.List;

public class BatchMemberInOutInfo {
    //A成员进出状态，目前有三种状态，1：进入房间，2：断网，3：离开房间
    public List<Member> InMemberList;
    public long[] OutMemberList;
    public long InMemberListCount;
    /**
     * The field is spelled OutMeberListCount, and Gson maps the JSON key with that spelling.
     */
    public long OutMeberListCount;
    public long InTotalCount;
    //房间的统计信息
    public StudioInfo StudioStatisticsInfo;
}
