/*
 * Carries an operation code with the reply and comment ids it concerns.
 */
package com.syvitia.android.fenbevo.ui.news.model;

/*
 * WebReplyResultBean
 * 网络请求结果
 */
public class WebReplyResultBean {
    public long operation;
    public long replyId;
    public long commentId;
}
