package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GetDecalsListInfoResp;

public class UploadEmojiResponse extends Response {
    public GetDecalsListInfoResp[] ptEmojiItem;
}
