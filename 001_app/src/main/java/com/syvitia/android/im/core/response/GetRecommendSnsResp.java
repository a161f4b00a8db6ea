/*
 * An array of SnsObject entries and an object count.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SnsObject;

public class GetRecommendSnsResp extends Response {
    public long iObjectCount;
    public SnsObject[] ptObjectList;
}
