package com.syvitia.android.im.msg;

/**
 * The native layer's reply to a relayed (forwarded) message: its client id, content, the server's
 * message id and creation time.
 */
public class RelayMsgResponse extends BaseResponse {
	public String strClientMsgId;
	public String strMsgContent;
	public long iCreateTime;
	public int iMsgId;
}
