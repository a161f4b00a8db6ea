package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class GetMyDecalsListResponse extends Response {
    public long iEmojiItemCount;
    public long iTotalCount;
    public SKBuiltinString_t[] ptEmojiItem;
}
