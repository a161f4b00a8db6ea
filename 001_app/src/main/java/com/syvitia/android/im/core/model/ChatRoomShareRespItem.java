/*
 * Result of one share request: a return code, the file type and id, and an allocated name wrapper.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomShareRespItem {
	public int iRet;
	public long iFileType;
	public long iFileId;
	public SKBuiltinString_t tFileName;

	public ChatRoomShareRespItem() {
		tFileName = new SKBuiltinString_t();
	}

}
