/*
 * Describes one media file in three groups of fields: the media itself, its thumbnail with width
 * and height, and the original media.
 */
package com.syvitia.android.im.core.model;

// 多媒体消息信息
public class MediaInfo {
    public String pcMediaMd5;
    public String pcMediaUrl;
    public long iMediaLength;
    public long iMediaPlayLength;

    public long iThumbImgW;
    public long iThumbImgH;
    public String pcThumbImgMd5;
    public String pcThumbImgUrl;
    public long iThumbImgLength;

    public String pcOrgMediaMd5;
    public String pcOrgMediaUrl;
    public long iOrgMediaLength;

}
