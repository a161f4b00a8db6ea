/*
 * Describes one chat room photo; the constructor allocates both BufferUrl holders so their fields
 * can be set directly.
 */
package com.syvitia.android.im.core.model;

public class ChatRoomPhotoItem {
	public long iPhotoId;
	public long iIndex;
	public long iEditTime;
	public String pcEditor;
	public String pcEditorNickName;
	public BufferUrl tBufferUrl;
	public BufferUrl tThumbUrls;

	public ChatRoomPhotoItem() {
		tBufferUrl = new BufferUrl();
		tThumbUrls = new BufferUrl();
	}
}
