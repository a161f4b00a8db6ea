package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

/**
 * Group activity post payload: activity type, apply limit, begin and remind times, chat room id,
 * ext flag and three text wrappers.
 */
public class PostGroupActivityRequest extends Request {
    public long iActivityType;
    public long iApplyLimitCount;
    public long iBeginTime;
    public long iChatRoomId;
    public long iExtFlag;
    public long iRemindTime;
    /**
     * The three text wrappers are all created at construction, so none of them is null before use.
     */
    public SKBuiltinString_t tExtContent = new SKBuiltinString_t();
    public SKBuiltinString_t tIntroduce = new SKBuiltinString_t();
    public SKBuiltinString_t tTopic = new SKBuiltinString_t();
}
