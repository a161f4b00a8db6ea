package com.syvitia.android.fenbevo.ui.sns.home.model;

/**
 * 常量类
 */
public class SnsTypeConstants {
    /**
     * 内容-图片 type = 1
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_CONTENT_IMG = 1;

    /**
     * Shared link type = 2
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_LINK = 2;

    /**
     * video type = 3
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_VIDEO = 3;

    /**
     * live type =4
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_LIVE = 4;

    /**
     * Activities stream = 5
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_ACTIVITIES = 5;

    /**
     * ask type = 6
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_ASK = 6;

    /**
     * news type = 7
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_NEWS = 7;

    /**
     * 评论reply 8
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_COMMENT_ANSWER = 8;

    /**
     * 长文章 9
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_LONGTEXT = 9;

    /**
     * RECOMMEND  type = 0
     */
    public static final int SNS_TIMELINE_SHOW_TYPE_RECOMMEND = 0;
}
