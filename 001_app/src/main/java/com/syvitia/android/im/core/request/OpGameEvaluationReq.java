package com.syvitia.android.im.core.request;

/**
 * Evaluation operation payload: game belong id, op type, evaluation id String and comment text.
 */
public class OpGameEvaluationReq extends Request {
    public long iGameBeloneId;
    public long iOpType;
    public String llEvaluationId;
    public String pcCommentContent;
}
