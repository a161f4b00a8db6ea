/*
 * Describes one card: ids, rarity, unused and needed counts, and the image URLs for its whole and
 * fragment forms.
 */
package com.syvitia.android.im.core.model;

public class CardInfo {
    public long iCardId;
    public long iCardType;
    public long iRareLevel;
    public long iUnUseCount;
    public long iNeedCount;
    public long iCardPoolId;
    public String pcCardName;
    public String pcSmallImg;
    public String pcBigImg;
    public String pcChipImg;//碎片卡牌图片
    public String pcBigChipImg;//无论是否有碎片，客户端都拉取云端这个链接
}
