/*
 * Base for the request beans here. Gson writes the header under the JSON key "BaseRequest".
 */
package com.syvitia.livecore.im.bean.base;

import com.google.gson.annotations.SerializedName;

public class JniRequest {
    /**
     * Starts null, so Gson leaves the header out unless it is set.
     */
    @SerializedName("BaseRequest") public JniBaseRequest baseRequest;
}
