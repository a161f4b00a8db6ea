/*
 * Response that carries one HistoryVideoItem, allocated up front so the field starts non-null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.HistoryVideoItem;

public class GetHistoryVideoItemResp extends Response {
    public HistoryVideoItem tVideoItem = new HistoryVideoItem();
}
