/*
 * Carries the outcome of loading a moment's comments, with separate normal and hot comment lists,
 * each with its own next-skip offset, returned count and total, plus success, refresh and all-data
 * flags.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.im.core.dao.model.MomentComment;

import java.util.List;

/**
 * 动态评论列表结果
 */
public class GetCommentResult {
    public String momentId;
    public long iNextSkip;
    public boolean isAllData;
    public boolean isRefresh;
    public boolean isSuccess;
    public long iOpType;
    public int resultCommentCount;
    public int iRet;
    public long iHotNextSkip;
    public int resultHotCommentCount;
    public long totalNormalCount;
    public long totalHotCount;
    public long iTotalAward;
    public List<MomentComment> ptCommentList;
    public List<MomentComment> ptHotCommentList;
}
