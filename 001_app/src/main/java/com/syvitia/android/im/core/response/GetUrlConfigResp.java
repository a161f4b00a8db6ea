/*
 * A GetUrlConfigItem array with a separate count field.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GetUrlConfigItem;

public class GetUrlConfigResp extends Response {
    public GetUrlConfigItem[] ptList;
    public long iCount;
}
