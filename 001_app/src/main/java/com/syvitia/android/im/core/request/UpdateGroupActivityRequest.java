package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
/**
 * Group activity update payload: the same fields as the activity post, plus an op type and an
 * activity id.
 */
public class UpdateGroupActivityRequest extends Request {
    public long iActivityType;
    public long iApplyLimitCount;
    public long iBeginTime;
    public long iChatRoomId;
    public long iExtFlag;
    public long iOpType;
    public long iRemindTime;
    public String llActivityId;
    /**
     * The three text wrappers exist from construction; llActivityId is a String and starts null.
     */
    public SKBuiltinString_t tExtContent = new SKBuiltinString_t();
    public SKBuiltinString_t tIntroduce = new SKBuiltinString_t();
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
}
