package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GetDecalsListInfoResp;

/**
 * Emoji item page as GetDecalsListInfoResp entries, with an item count and a total count.
 */
public class GetDecalsListInfoResponse extends Response {
    public long iEmojiItemCount;
    public long iTotalCount;
    public GetDecalsListInfoResp[] ptEmojiItem;
}
