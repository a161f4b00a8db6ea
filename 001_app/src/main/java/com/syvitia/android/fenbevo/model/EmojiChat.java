/*
 * Describes one chat emoji whose type defaults to the system kind. A sticker item, a resource id,
 * paths, a URL and a GIF flag carry its content.
 */
package com.syvitia.android.fenbevo.model;

import com.syvitia.im.core.dao.model.StickerItem;

public class EmojiChat {
	
	public static final int EMOJI_TYPE_SYS = 1;//系统表情
	public static final int EMOJI_TYPE_STICKER = 2;
	public static final int EMOJI_TYPE_PRODUCE = 4;//生产性表情

	public int EmojiType = EMOJI_TYPE_SYS;
	public StickerItem mStickerItem;
	
	public String emojiName;
	public int emojiResId;
	public String faceFramePath;
	public String facePath;
	public String url;

	public boolean isGif;
}
