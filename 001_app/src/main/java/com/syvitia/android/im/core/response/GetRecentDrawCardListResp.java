/*
 * Response wrapping a DrawCardInfo array, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.DrawCardInfo;

public class GetRecentDrawCardListResp extends Response {
    public DrawCardInfo[] ptList;
}
