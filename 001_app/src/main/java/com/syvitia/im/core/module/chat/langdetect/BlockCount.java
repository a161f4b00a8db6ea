package com.syvitia.im.core.module.chat.langdetect;

/**
 * Number of characters counted for one Unicode block.
 */
public final class BlockCount {

    /**
     * Matched by identity in ScriptDetector.countBlock, so keep one entry per block.
     */
    public Character.UnicodeBlock block;

    public int count;

}
