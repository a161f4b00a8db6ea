/*
 * A page of AddMsg entries with the skip for the next page.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AddMsg;

public class GetPubUserMsgHistoryResponse extends Response {
    public int iNextSkip;
    public AddMsg[] ptMsgList;
}
