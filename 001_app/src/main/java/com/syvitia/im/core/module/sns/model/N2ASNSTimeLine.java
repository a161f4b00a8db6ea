/*
 * Gathers one timeline response into a list of SnsObject items with its return code, error text,
 * requested max id and new request time. createSNSTimeLine copies these from a
 * SnsTimeLineResponse, which must be non-null, and appends its object array; later addSnsObject
 * calls append more, skipping null or empty arrays. getCount and getEarliestTime return 0 while
 * the list is empty.
 */
package com.syvitia.im.core.module.sns.model;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.android.im.core.response.SnsTimeLineResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class N2ASNSTimeLine {
    public String maxSnsID = "";
    public int nRetCode;
    public String errorMsg;
    public String strReqMaxId;
    public List<SnsObject> snsObjList = new ArrayList<>();
    public long iNewRequestTime;

    public static N2ASNSTimeLine createSNSTimeLine(int retCode, String errorMsg, String strReqMaxId, SnsTimeLineResponse response) {
        N2ASNSTimeLine data = new N2ASNSTimeLine();
        data.nRetCode = retCode;
        data.errorMsg = errorMsg;
        data.strReqMaxId = strReqMaxId;
        data.iNewRequestTime = response.iNewRequestTime;
        data.addSnsObject(response.ptObjectList);
        return data;
    }

    public List<SnsObject> getSnsObjList() {
        return snsObjList;
    }

    public void addSnsObject(SnsObject[] list) {
        if (list == null || list.length == 0) {
            return;
        }
        snsObjList.addAll(Arrays.asList(list));
    }

    public boolean isEmpty() {
        return snsObjList == null || snsObjList.size() == 0;
    }

    public int getCount() {
        return (isEmpty() ? 0 : snsObjList.size());
    }

    /**
     * Gives the last entry's iCreateTime, not the smallest: times 100 then 300 yield 300.
     */
    public long getEarliestTime() {
        return (isEmpty() ? 0 : snsObjList.get(snsObjList.size() - 1).iCreateTime);
    }
}
