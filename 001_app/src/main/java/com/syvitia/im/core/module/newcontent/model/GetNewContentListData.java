/*
 * Pairs a raw content list response and its return code with the request parameters that produced
 * it, such as type, last sequence, skip, filter, game id and user name.
 */
package com.syvitia.im.core.module.newcontent.model;

import com.syvitia.android.im.core.response.GetNewContentListResponse;

public class GetNewContentListData {


    public long iRet;
    public GetNewContentListResponse respData;
    public long requestGetType;
    public String requestLastSequence;
    public long requestSkip;
    public long iContentQueryType;
    //过滤条件
    public String requestGetSecondType;
    //游戏id
    public long iGameId;
    public String requestUserName;


}
