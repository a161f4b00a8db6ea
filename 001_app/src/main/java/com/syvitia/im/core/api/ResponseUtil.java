/*
 * Success means a present response whose base response carries code 0.
 */
package com.syvitia.im.core.api;

import com.syvitia.android.im.core.response.Response;

public final class ResponseUtil {

    /**
     * Response是否请求成功。
     */
    public static boolean isSuccess(Response response) {
        return response != null && response.tBaseResponse != null && response.tBaseResponse.iRet == 0;
    }

}
