package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskPostResponse extends Response {
    public long iCreateTime;
    public long iPrivacyFlag;
    public long iRewardPoints;
    public int iTopicCount;
    public long llId;
    public long[] piTopicList;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
