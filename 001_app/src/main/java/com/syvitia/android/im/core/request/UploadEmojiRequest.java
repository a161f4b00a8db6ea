package com.syvitia.android.im.core.request;

import com.syvitia.android.im.core.model.EmojiUploadInfoReq;

/**
 * Emoji upload payload: an EmojiUploadInfoReq array and an item count set separately.
 */
public class UploadEmojiRequest extends Request {
    public long iEmojiItemCount;
    public EmojiUploadInfoReq[] ptEmojiItem;
}
