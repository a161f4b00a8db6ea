/*
 * Reports a topic page load: topic id, sent max id, total count, code and status flags.
 */
package com.syvitia.im.core.module.sns.model;

public class SnsActivityPageResult {
    /**
     * 话题id
     */
    public String activityId; // 结果对应的话题
    public String strMaxId; // 请求时的id
    public int iTotalCount;
    public int iCode;
    public boolean isSuccess;
    public boolean isAllData;
    public boolean isRefresh;

}
