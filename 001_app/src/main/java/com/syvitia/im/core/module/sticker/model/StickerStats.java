/*
 * Plain holder of three public long counters, with no logic.
 */
package com.syvitia.im.core.module.sticker.model;

public final class StickerStats {

    public long sizeBytes;
    public long offsetBytes;
    public long iSkipCount;
}
