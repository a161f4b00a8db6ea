/*
 * Display data for one emoji: a StickerItem or a CustomEmoji, plus icon, URL, name and GIF flag;
 * EmojiType defaults to 1.
 */
package app.sticker.model;

import android.graphics.drawable.Drawable;

import com.syvitia.im.core.dao.model.CustomEmoji;
import com.syvitia.im.core.dao.model.StickerItem;

public class EmojiItem {
    public StickerItem sticker;
    public CustomEmoji customEmoji; // 存储自定义表情的相关信息
    public int EmojiType = 1;
    public int emojiResId;
    public Drawable icon;
    public String url;
    public boolean isGif;
    public String emojiName;
}
