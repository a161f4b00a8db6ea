package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.UserAITagSetItem;

/**
 * AI tag payload: an iUin value, a UserAITagSetItem array and its separately set count.
 */
public class UserAITagSetRequest extends Request {
    public long iUin;
    public long iCount;
    public UserAITagSetItem[] ptList;
}
