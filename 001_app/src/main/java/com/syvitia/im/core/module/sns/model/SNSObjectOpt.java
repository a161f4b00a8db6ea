/*
 * Holds an operation result: return code, client id, op type and ids.
 */
package com.syvitia.im.core.module.sns.model;

public class SNSObjectOpt {
    public int iRet;
    public String pcClientId;
    public int iOpType;
    public String strId;
    public long nDelId;
}
