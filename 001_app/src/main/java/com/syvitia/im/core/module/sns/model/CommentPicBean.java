package com.syvitia.im.core.module.sns.model;

/**
 * 评论图片
 */
public class CommentPicBean {
    public Integer qualityType;
    public String url;  // 小图
    public String originalurl; // 大图
    /**
     * Width and height are strings here; parse them before doing any arithmetic.
     */
    public String width;  // 图片宽
    public String height;  // 图片高
    public String type;  // 图片类型
    public String thumburl;  // 缩略图
}
