package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class AskCommentRequest extends Request {
    public String iCommentId;
    public long iCommentType;
    public String iPrivacyFlag;
    public long iWithUserListCount;
    public long llId;
    public String pcClientId;
    public SKBuiltinString_t[] ptWithUserList;
    public SKBuiltinString_t tCommentContent = new SKBuiltinString_t();
}
