package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.AddMsg;

/**
 * History as AddMsg entries, with a separate message count.
 */
public class GetFenneVanHistoryMsgResponse extends Response {
    public long iMsgCount;
    public AddMsg[] ptMsgList;
}
