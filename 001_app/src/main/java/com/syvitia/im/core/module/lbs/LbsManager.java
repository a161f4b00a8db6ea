/*
 * Wraps the nearby-people service. Both methods build an LbsRequest and send it under
 * NetCmd.MM_LbsFind through ApiManager, and the two operations are told apart by iOpCode. Answers
 * arrive asynchronously through the caller's ResultCallback.
 */
package com.syvitia.im.core.module.lbs;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.LbsRequest;
import com.syvitia.android.im.core.response.LbsResponse;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.RetCodeCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.api.a.IdentityCallback;

public class LbsManager extends BaseModule {

    /**
     * @param dLongitude 经度
     * @param dLatitude 纬度
     * @param iSkipCount 起始位置
     * @param iFetchCount 获取条数（未使用，固定为20）
     * @param iIndex 索引
     * @param lFocusGameID 特别关注的游戏ID
     * @param callback 回调
     */
    public static void findNearby(double dLongitude, double dLatitude, long iSkipCount, long iFetchCount, long iIndex,
                           long[] lFocusGameID, ResultCallback<LbsResponse> callback) {
        LbsRequest request = new LbsRequest();
        request.iOpCode = 1;
        request.dLatitude = dLatitude;
        request.dLongitude = dLongitude;
        request.iSkipCount = iSkipCount;
        request.iFetchCount = 20;
        request.iIndex = iIndex;
        // The ids are joined with commas and no trailing separator, so {7, 12, 30} becomes
        // "7,12,30". An empty array gives "", and a null array leaves pcFocusGame unset.
        if(lFocusGameID != null) {
            StringBuilder sb = new StringBuilder();
            final int size = lFocusGameID.length;
            for(int i = 0; i < size; i++) {
                // A comma goes before every element except the first, which avoids a trailing
                // comma.
                if(i > 0) {
                    sb.append(',');
                }
                sb.append(lFocusGameID[i]);
            }
            request.pcFocusGame = sb.toString();
        }

        ApiManager.getInstance().sendRequest(
                NetCmd.MM_LbsFind,
                request,
                new IdentityCallback<LbsResponse>(callback));
    }

    /**
     * 得到附近总人数
     * @param callback 回调
     */
    public static void requestLbsCount(ResultCallback<Integer> callback) {
        // Only the opcode is set; no location or paging field is filled for this operation.
        LbsRequest request = new LbsRequest();
        request.iOpCode = 2;
        // Uses RetCodeCallback typed to Integer instead of IdentityCallback, so the caller
        // supplies a ResultCallback<Integer> rather than one of LbsResponse.
        ApiManager.getInstance().sendRequest(NetCmd.MM_LbsFind, request, new RetCodeCallback<Integer>(callback));
    }

}
