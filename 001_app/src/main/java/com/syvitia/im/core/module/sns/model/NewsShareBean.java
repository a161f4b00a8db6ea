package com.syvitia.im.core.module.sns.model;

/**
 * 新闻文章分享
 */
public class NewsShareBean {
    public String desc;
    public String title;
    public String thumb;  // 传视频时，url中是封面地址
    public String infoid;
    /**
     * objecttype is a long; only the values 3 and 40 are defined.
     */
    public long objecttype;  // 分享类型： 3，文章  40，视频
}
