package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AskContent;

public class AskCommentResponse extends Response {
    public String iCommentId;
    public String iReplyCommentId;
    public long llId;
    public String pcClientId;
    public AskContent tCommentContent = new AskContent();
}
