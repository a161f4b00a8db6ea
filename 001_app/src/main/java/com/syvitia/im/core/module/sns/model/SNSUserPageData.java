/*
 * Gathers one user page response into a list of SnsObject items with the return code, error text,
 * user name, requested max id, new request time and total object count. createSNSUserPage copies
 * these from a SnsUserPageResponse, which must be non-null, and appends its object array through
 * addSnsObject; a null or empty array leaves the list unchanged. getCount and getEarliestTime read
 * that list and give 0 when it is empty.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsUserPageResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SNSUserPageData {
    public List<SnsObject> mSnsObjectList = new ArrayList<>();
    public int mRetCode;
    public String mErrorMsg;
    public String strUserName;
    public String llMaxId;
    public long iNewRequestTime;
    public int iObjectTotalCount;

    public static SNSUserPageData createSNSUserPage(int retCode, String mErrorMsg, String strUserName, String llMaxId, SnsUserPageResponse response) {
        SNSUserPageData data = new SNSUserPageData();
        data.mRetCode = retCode;
        data.mErrorMsg = mErrorMsg;
        data.strUserName = strUserName;
        data.llMaxId = llMaxId;
        data.iNewRequestTime = response.iNewRequestTime;
        data.iObjectTotalCount = (int) response.iObjectTotalCount;
        data.addSnsObject(response.ptObjectList);
        return data;
    }

    public boolean isEmpty() {
        return mSnsObjectList == null || mSnsObjectList.size() == 0;
    }

    public int getCount() {
        return (isEmpty() ? 0 : mSnsObjectList.size());
    }

    public List<SnsObject> getSnsObjList() {
        return mSnsObjectList;
    }

    public void addSnsObject(SnsObject[] list) {
        if (list == null || list.length == 0) {
            return;
        }
        mSnsObjectList.addAll(Arrays.asList(list));
    }

    /**
     * Returns the last appended entry's iCreateTime rather than the smallest one: times 100 then
     * 300 give 300.
     */
    public long getEarliestTime() {
        return (isEmpty() ? 0 : mSnsObjectList.get(mSnsObjectList.size() - 1).iCreateTime);
    }
}
