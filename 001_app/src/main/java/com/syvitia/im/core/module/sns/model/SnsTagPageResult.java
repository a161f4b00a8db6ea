/*
 * Reports a tag page load: tag id, user name, sent max id, code and flags.
 */
package com.syvitia.im.core.module.sns.model;

public class SnsTagPageResult {
    public String strGameTagId; // 结果对应的话题
    public String strUserName;
    public String strMaxId; // 请求时的id
    public int iCode;
    public boolean isSuccess;
    public boolean isAllData;
    public boolean isRefresh;

}
