/*
 * Gathers one tag page response into a list of SnsObject items with its return code, error text,
 * requested max id and object count. createSNSTagPage copies these from a SnsTagPageResponse,
 * which must be non-null, and appends its object array via addSnsObject, which ignores a null or
 * empty array. getCount and getEarliestTime read the list and return 0 when empty.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsTagPageResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SNSTagPageData {
    public int mRetCode;
    public String mErrorMsg;
    public String llMaxId;
    public int iObjectCount;

    public List<SnsObject> mSnsObjectList = new ArrayList<>();

    public static SNSTagPageData createSNSTagPage(int retCode, String mErrorMsg, String llMaxId, SnsTagPageResponse response) {
        SNSTagPageData data = new SNSTagPageData();
        data.mRetCode = retCode;
        data.mErrorMsg = mErrorMsg;
        data.llMaxId = llMaxId;
        data.iObjectCount = (int) response.iObjectCount;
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
     * Takes the last entry's iCreateTime, not the smallest one.
     */
    public long getEarliestTime() {
        return (isEmpty() ? 0 : mSnsObjectList.get(mSnsObjectList.size() - 1).iCreateTime);
    }
}
