/*
 * Carries an operation code and the id of the comment it concerns.
 */
package com.syvitia.android.fenbevo.ui.news.model;

/*
 * WebResultBean
 * 网络请求结果
 */
public class WebResultBean {
    public long operation;
    public long commentId;
}
