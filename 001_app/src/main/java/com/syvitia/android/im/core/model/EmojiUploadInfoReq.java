/*
 * Describes one emoji upload request with its target, MD5, start position, total length, type and
 * an allocated data buffer.
 */
package com.syvitia.android.im.core.model;

public class EmojiUploadInfoReq {
	public String pcClientMsgID;
	public String pcToUserName;
	public String pcMD5;
	public int iTotalLen;
	public int iStartPos;
	public int iType;
	public String pcMsgSource;
	public SKBuiltinBuffer_t tEmojiBuffer;

	public EmojiUploadInfoReq() {
		tEmojiBuffer = new SKBuiltinBuffer_t();
	}

}
