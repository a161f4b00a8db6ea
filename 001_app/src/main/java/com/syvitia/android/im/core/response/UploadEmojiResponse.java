package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GetMyDecalsListResp;

public class UploadEmojiResponse extends Response {
    public GetMyDecalsListResp[] ptEmojiItem;
}
