package com.syvitia.im.core.module.emoticon.model;

/**
 * 贴纸点击信息
 */
public final class StickerStats {

    /** 下载次数 */
    public long downloadCount;
    /** 使用次数 */
    public long useCount;
    /** 上次使用时间 */
    public long lastUsedTime;
}
