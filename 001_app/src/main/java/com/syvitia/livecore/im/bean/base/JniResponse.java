/*
 * Base for the response beans here. Gson fills the header from the "BaseResponse" key, and both
 * methods read Ret while tolerating a missing header.
 */
package com.syvitia.livecore.im.bean.base;

import com.google.gson.annotations.SerializedName;

public class JniResponse {
    @SerializedName("BaseResponse") public BaseResponse response;

    /**
     * 获取返回码
     *
     * @return 返回码
     */
    public int getResponseCode() {
        // Returns -1 when the header is absent, so a missing header never reads as success 0.
        return response != null ? response.Ret : -1;
    }

    /**
     * 判断返回状态是否成功
     *
     * @return true成功
     */
    public boolean isSuccess() {
        // A missing header counts as failure.
        return (response != null && response.Ret == 0);
    }
}
