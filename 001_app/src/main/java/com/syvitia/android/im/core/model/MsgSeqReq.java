/*
 * Request entry with a user id and the sequence number to begin from.
 */
package com.syvitia.android.im.core.model;

public class MsgSeqReq {
	public long	iUid;
	public long	iBeginSeq;

}
