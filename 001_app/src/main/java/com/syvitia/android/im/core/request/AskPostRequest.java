package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskPostRequest extends Request {
    public String iPrivacyFlag;
    public String iRewardPoints;
    public int iTopicCount;
    public String pcAskLang;
    public long[] piTopicList;
    public SKBuiltinString_t tContent = new SKBuiltinString_t();
}
