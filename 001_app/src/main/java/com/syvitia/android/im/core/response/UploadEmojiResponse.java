/*
 * Response subclass that holds an EmojiUploadInfoResp array, ptEmojiItem.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.EmojiUploadInfoResp;

public class UploadEmojiResponse extends Response {
    public EmojiUploadInfoResp[] ptEmojiItem;
}
