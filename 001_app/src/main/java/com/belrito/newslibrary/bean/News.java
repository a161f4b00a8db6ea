/*
 * Serializable news item whose equality depends only on id. The constants list the newsType codes
 * 1, 2 and 4 and the video fileType code 3.
 */
package com.belrito.newslibrary.bean;

import java.io.Serializable;
import java.util.List;

public class News implements Serializable {

    /**
     * A fixed serialVersionUID lets stored instances deserialize after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 资讯
     */
    public static final int NEWS_TYPE_INFO = 1;
    /**
     * 评测
     */
    public static final int NEWS_TYPE_EVALUATION = 2;

    /**
     * 文件类型 视频
     */
    public static final int NEWS_FILE_TYPE_VIDEO = 3;

    /**
     * 攻略
     */
    public static final int NEWS_TYPE_STRATEGY = 4;

    /** 新闻ID */
    public long id ;
    /** 标题 */
    public String title;
    /** 副标题 */
    public String subtitle;
    /** 分类ID */
    public int category;
    /** 新闻类型(1 资讯 2 评测 4 攻略） */
    public int newsType;
    /** 发表时间 */
    public long time;
    /** 内容 */
    public String content;
    /** 图片列表 */
    public List<Pic> picList;
    /** 摘要 */
    public String summary;
    /** 来源 */
    public String source;
    /** 来源URL */
    public String sourceUrl;
    /** 分享URL */
    public String shareUrl;
    /** 作者 */
    public String author;
    /**  评论数目 */
    public int comment;
    /** 是否置顶 */
    public boolean isTop;
    /** 是否收藏 */
    public boolean isCollect;
    public long rectime;
    /** 新闻ID字符串 */
    public String identifier;
    /** 详情地址 */
    public String detailUrl;
    /** 关注数量 */
    public String follow;
    /** 新闻版权问题 */
    public boolean iscopyright;
    /** 下载地址 */
    public String downloadUrl;
    /** 刷新新闻资讯的位置　*/
    public int position;
    /** 新闻资讯的卡片位置　*/
    public int positionIndex;
    /** 新闻文件类型 */
    public int fileType;
    public int fileTypeShow;

    @Override
    public boolean equals(Object o) {
        if (o instanceof News) {
            // Two items with the same id are equal even if every other field differs, such as a
            // refreshed copy of the same story.
            return ((News) o).id == this.id;
        }
        // Non-News arguments fall back to Object.equals, which compares identity.
        return super.equals(o);
    }
}
