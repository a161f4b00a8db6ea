/*
 * Reply to an emoji upload: return code, positions, message id, creation time and error text.
 */
package com.syvitia.android.im.core.model;

public class EmojiUploadInfoResp {
	public String pcClientMsgID;
	public String pcMD5;
	public int iRet;
	public int iStartPos;
	public int iTotalLen;
	public long iMsgID;
	public long iCreateTime;
    public String pcErrMsg;
}
