/*
 * Plain response holder; iRet and iMsgId are ints, iCreateTime and iType longs, and the Strings
 * start null.
 */
package com.syvitia.android.im.core.model;

public class MicroMsgResponse {
    public long iCreateTime;
    public int iMsgId;
    public int iRet;
    public long iType;
    public String pcClientMsgId;
    public String pcErrMsg;
    public String pcServiceTokenId;
}
