/*
 * Reports a user page load: user name, sent max id, totals, codes and flags.
 */
package com.syvitia.im.core.module.sns.model;

public class SnsUserPageResult {
    public String userName; // 结果对应的用户
    public String strMaxId; // 请求时的id
    public int iTotalCount;
    public int iCode;
    public int iType;
    public boolean isSuccess;
    public boolean isAllData;
    public boolean isRefresh;
}
