/*
 * Gathers one topic page response into a list of SnsObject items with its return code, topic id,
 * requested max id and total object count. createSNSActivityPage copies these from a
 * SnsActivityPageResponse, which must be non-null, and appends its object array through
 * addSnsObject, which skips a null or empty array. getCount, getEarliestTime and getRoomId read
 * that list and return 0 when it is empty.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsActivityPageResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SNSActivityPageData {
    public List<SnsObject> mSnsObjectList = new ArrayList<>();
    public int mRetCode;
    public String activityId; // 结果对应的话题
    public String llMaxId;
    public int iObjectTotalCount;

    public static SNSActivityPageData createSNSActivityPage(int retCode, String activityId, String llMaxId, SnsActivityPageResponse response) {
        SNSActivityPageData data = new SNSActivityPageData();
        data.mRetCode = retCode;
        data.activityId = activityId;
        data.llMaxId = llMaxId;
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

    public long getEarliestTime() {
        return (isEmpty() ? 0 : mSnsObjectList.get(mSnsObjectList.size() - 1).iCreateTime);
    }

    /**
     * 话题第一条动态的直播间id
     */
    public long getRoomId() {
        // Reads the first entry, whereas getEarliestTime reads the last one, so the two can come
        // from different objects.
        return (isEmpty() ? 0 : mSnsObjectList.get(0).iRoomId);
    }
}
