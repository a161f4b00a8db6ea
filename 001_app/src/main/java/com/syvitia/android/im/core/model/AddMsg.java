/*
 * Carries one message as public fields; the constructor allocates the three string wrappers and
 * the image buffer so they are non-null, while the plain String fields stay null until set.
 */
package com.syvitia.android.im.core.model;

public class AddMsg {
	public SKBuiltinString_t tFromUserName;
	public SKBuiltinString_t tToUserName;
	public int iMsgType;
	public SKBuiltinString_t tContent;
	public int iMsgId;
	public long iStatus;
	public long iImgStatus;
	public long iCreateTime;
	public SKBuiltinBuffer_t tImgBuf;
	public String pcMsgSource;
	public long iSeq;
	public String pcExternalInfo;
	public String pcPushContent;

	public AddMsg() {
		tFromUserName = new SKBuiltinString_t();
		tToUserName = new SKBuiltinString_t();
		tContent = new SKBuiltinString_t();
		tImgBuf = new SKBuiltinBuffer_t();
	}
}
