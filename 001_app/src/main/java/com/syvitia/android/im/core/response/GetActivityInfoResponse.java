package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.ActivityMember;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * One activity's details: status, apply limit, begin and remind times, room and group ids, an ext
 * flag, the member count and members, and topic, intro and extra text.
 */
public class GetActivityInfoResponse extends Response {
    public long iActivityStatus;
    public long iApplyLimitCount;
    public long iBeginTime;
    public long iChatRoomId;
    public long iExtFlag;
    public long iGroupId;
    public long iMemberCount;
    public long iRemindTime;
    /**
     * The activity id is a String, while the other ids here are longs.
     */
    public String llActivityId;
    public ActivityMember[] ptMemberList;
    /**
     * These three text fields start as empty instances; the ptMemberList array starts null.
     */
    public SKBuiltinString_t tExtContent = new SKBuiltinString_t();
    public SKBuiltinString_t tIntroduce = new SKBuiltinString_t();
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
}
