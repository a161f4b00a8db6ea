/*
 * Result of a content list request: the server return code, the moments loaded, paging cursors
 * (sequence and skip), whether more exists, the update count and the request type echoed back.
 */
package com.syvitia.im.core.module.newcontent.model;

import com.syvitia.im.core.dao.model.Moment;

import java.util.List;

public class GetNewContentListCallBack {

    //刷新
    public boolean isRefresh;
    //返回参数
    public long iRet;
    public List<Moment> momentList;
    public String nextSequence;
    public long nextSkip;
    public boolean isExistMore;
    public int updateCount;
    //请求参数
    public long requestGetType;

    /**
     * Success means iRet is exactly 0; any other code, negative or positive, counts as failure.
     */
    public boolean isSuccess() {
        if(iRet == 0) {
            return true;
        }
        return false;
    }
}
