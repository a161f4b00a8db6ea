/*
 * OnLineInfo entries for a batch, with a separate count field.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.OnLineInfo;

public class BatchGetOnlineInfoResponse extends Response {
    public long iCount;
    public OnLineInfo[] ptList;
}
