/*
 * Topic list plus focus languages. iFocusLangCount is stored apart from ptFocusLangList and is not
 * tied to its length here.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskTopicInfoResponse extends Response {
    public long iFocusLangCount;
    public SKBuiltinString_t[] ptFocusLangList;
    public AskTopicInfo[] ptTopicList;
}
