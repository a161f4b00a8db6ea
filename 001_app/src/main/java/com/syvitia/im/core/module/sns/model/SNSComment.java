/*
 * Carries a comment result: moment id, comment id, client message id, type code, return code,
 * error text and the related objects.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;

/**
 * 图像评论、语音评论
 */
public class SNSComment {
    public String strMomentId;
    public long iCommentId;
    public String strClientMsgId;// 客户端使用
    public SnsObject snsObject;
    public int iType; // 1 文字评论,2 语音评论,3 图像评论
    public int iRet;
    public String strErrMsg;
    public com.syvitia.im.core.dao.model.MomentComment comment;
}
