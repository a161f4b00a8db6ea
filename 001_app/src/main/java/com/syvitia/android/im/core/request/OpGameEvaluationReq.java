package com.syvitia.android.im.core.request;

public class OpGameEvaluationReq extends Request {
    public long iGameBeloneId;
    public long iOpType;
    public long llEvaluationId;
    public String pcCommentContent;
}
