/*
 * Describes one file shared in a chat room: its type, name, description, URL, size, images,
 * creator, MD5 and timestamps. The numeric fields start at zero.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomShareItem {
	public long		iItemId;
	public long		iFileType;
	public SKBuiltinString_t tFileName;
	public SKBuiltinString_t tIntroduce;
	public SKBuiltinString_t tFileUrl;
	public long		iFileSize;
	public SKBuiltinString_t tSmallImgUrl;
	public SKBuiltinString_t tBigImgUrl;
	public SKBuiltinString_t tCreator;
	public SKBuiltinString_t tCreatorNickName;
	public SKBuiltinString_t tFileMd5;
	public long		iCreateTime;
	public long		iUpdateTime;

	/**
	 * All eight string wrappers are allocated here, so callers can write into their fields at once
	 * without creating them first.
	 */
	public ChatRoomShareItem() {
		tFileName = new SKBuiltinString_t();
		tIntroduce = new SKBuiltinString_t();
		tFileUrl = new SKBuiltinString_t();
		tSmallImgUrl = new SKBuiltinString_t();
		tBigImgUrl = new SKBuiltinString_t();
		tCreator = new SKBuiltinString_t();
		tCreatorNickName = new SKBuiltinString_t();
		tFileMd5 = new SKBuiltinString_t();
	}

}
