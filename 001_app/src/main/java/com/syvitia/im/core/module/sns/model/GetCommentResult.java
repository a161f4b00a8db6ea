package com.syvitia.im.core.module.sns.model;

/**
 * 动态评论列表结果
 */
public class GetCommentResult {
    public String momentId;
    public long iNextSkip;
    public boolean isAllData;
    public boolean isRefresh;
    /**
     * isSuccess is stored apart from iRet; neither is derived from the other.
     */
    public boolean isSuccess;
    public long iOpType;
    public int resultCommentCount;
    public int iRet;
}
