package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.TopicItem;

public class AskTopicInfoResponse extends Response {
    public long iFocusLangCount;
    public SKBuiltinString_t[] ptFocusLangList;
    public TopicItem[] ptTopicList;
}
