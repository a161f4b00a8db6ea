/*
 * Holds one emoji's resource id and name, typed EMOJI_TYPE_SYS by default.
 */
package com.syvitia.app.live.model;

public class SimpleEmojiChat {

    public static final int EMOJI_TYPE_SYS = 1;

    public int EmojiType = EMOJI_TYPE_SYS;

    public int emojiResId;
    public String emojiName;
}
