/*
 * Pages evaluations of one game by skip and take.
 */
package com.syvitia.android.im.core.request;

public class GetGameEvaluationReq extends Request {
    public long iGameBeloneId;
    public long iSkip;
    public long iTake;
}
